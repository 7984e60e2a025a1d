package com.dralevia.idlequest.logic.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.HeroSummonedEvent;
import com.dralevia.idlequest.logic.data.HeroData;
import com.dralevia.idlequest.logic.utils.Rarity;

/**
 * The first-run tutorial: cinematic, kill sheep, add a hero to the party, merge, equip. It resumes
 * at the saved PlayerData.tutorialStep and saves each step reached.
 */
public class TutorialManager extends ATutorialManager {
    /**
     * Saved once the last step is done; SaveData.isTutorialComplete reads any step above 7 as done.
     */
    public static final int COMPLETE_STEP = 8;

    private final Array<ATutorialStep> steps = new Array<>();
    private ATutorialStep currentStep;

    public TutorialManager() {
        steps.add(new CinematicTutorialStep("cinematic", this));
        steps.add(new KillSheepTutorialStep("kill_sheep", this));
        steps.add(new PartyAddTutorialStep("party_add", this));
        steps.add(new MergeTutorialStep("merge", this));
        steps.add(new EquipItemStep("equip_item", this));
    }

    /**
     * The saved step starts on the next frame: a new save gets here from inside SaveData.load,
     * before the world and camera are set up.
     */
    public void init() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                startStep(API.Instance().SaveData.get().tutorialStep);
            }
        });
    }

    @Override
    protected void onStepComplete(ATutorialStep step) {
        int next = steps.indexOf(step, true) + 1;
        API.Instance().SaveData.get().tutorialStep = next < steps.size ? next : COMPLETE_STEP;
        API.Instance().SaveData.forceSave();
        startStep(next);
    }

    private void startStep(int index) {
        if (index >= steps.size) {
            currentStep = null;
            return;
        }
        if (steps.get(index) instanceof PartyAddTutorialStep) {
            grantSecondHero();
        }
        currentStep = steps.get(index);
        currentStep.prepare();
        currentStep.start();
    }

    /**
     * The party step has the player deploy a second hero, so a player with only the warrior is
     * given one (SaveData.createRandomHero picks the archer at that point).
     */
    private void grantSecondHero() {
        if (API.Instance().SaveData.getActiveHeroCount() > 1) return;
        HeroData hero = API.Instance().SaveData.createRandomHero(Rarity.COMMON);
        API.Instance().SaveData.forceSave();

        HeroSummonedEvent event = API.Instance().Events.obtainFreeEvent(HeroSummonedEvent.class);
        event.setHeroId(hero.getId());
        API.Instance().Events.fireEvent(event);
    }
}
