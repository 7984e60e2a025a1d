/*
 * Counts sheep kills to drive two narration bubbles, and finishes once the saved coin total
 * reaches five. onPrepare hides the tutorial UI. onStart disables every tab and hides the spell
 * bar, so the player only watches the hero fight.
 */
package com.dralevia.idlequest.logic.tutorial;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.list.CharacterDeathEvent;
import com.dralevia.idlequest.events.list.CurrencyChangedEvent;
import com.dralevia.idlequest.logic.ui.BottomBar;

public class KillSheepTutorialStep extends ATutorialStep {
    /**
     * Number of NPC deaths named "sheep" seen by this step. Only the values 1 and 2 trigger a
     * bubble; further kills just keep counting.
     */
    private int counter = 0;


    public KillSheepTutorialStep(String name, ATutorialManager manager) {
        super(name, manager);
    }

    @EventHandler
    public void onCharacterDeathEvent(CharacterDeathEvent characterDeathEvent) {
        if (characterDeathEvent.isNPC && characterDeathEvent.name.equals("sheep")) {
            // killed a sheep

            counter++;
            if(counter == 1) {
                // show text
                tutorialManager.showDelayedBubble(1, "Your hero is [#1b73e0]on his own", 0, -200, 2.5f);
            }
            if(counter == 2) {
                // show text
                tutorialManager.showDelayedBubble(0, "But he will [#b80000]loose[] without [#1b73e0]your[] proper [#1b73e0]guidance[]", 0, -200, 2.5f);
            }
        }
    }



    @EventHandler
    public void onCoinsChangedEvent(CurrencyChangedEvent currencyChangedEvent) {
        // Checked on every currency change rather than on kills, so coins from any source count. A
        // total of 5 or more completes the step, while 4 does not.
        if (API.Instance().SaveData.getCoins() >= 5) {
            // finished
            reportStepComplete();
        }
    }


    @Override
    protected void onComplete() {

    }

    @Override
    protected void onPrepare() {
        API.Instance().getUIStage().getGameUI().hideTutorialThings();
    }

    @Override
    protected void onStart() {
        BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();
        bottomBar.disableAllTabs();
        bottomBar.getSpellBar().setVisible(false);
    }
}
