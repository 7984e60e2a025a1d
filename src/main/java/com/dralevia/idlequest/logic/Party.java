package com.dralevia.idlequest.logic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.PartyRespawnEvent;
import com.dralevia.idlequest.events.list.PartyUpdatedEvent;
import com.dralevia.idlequest.events.list.PartyWipedEvent;
import com.dralevia.idlequest.events.list.QuestStateChanged;
import com.dralevia.idlequest.logic.behaviours.ACharacterTask;
import com.dralevia.idlequest.logic.behaviours.HealTask;
import com.dralevia.idlequest.logic.behaviours.MoveToTask;
import com.dralevia.idlequest.logic.behaviours.ReviveTask;
import com.dralevia.idlequest.logic.behaviours.TravelToTask;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.character.NPCCharacter;
import com.dralevia.idlequest.logic.data.SpawnAreaData;
import com.dralevia.idlequest.logic.elements.CheckPointElement;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.logic.quests.FarmQuest;
import com.dralevia.idlequest.logic.ui.UIStage;

/**
 * The deployed heroes (PlayerData.party) and what they do together: they fight whatever their
 * quest weighs highest around them, otherwise walk to where the quest wants them, revive fallen
 * comrades when nothing is around, and respawn at the checkpoint after a wipe.
 */
public class Party {

    public enum Activity {
        IDLE, TRAVELLING, FIGHTING, WIPED
    }

    private static final float INTEREST_RANGE = 8f;
    private static final float THINK_INTERVAL = 0.25f;

    private final Array<HeroCharacter> heroes = new Array<>();
    private final ObjectMap<String, HeroCharacter> heroInstances = new ObjectMap<>();
    private final Array<Character> interests = new Array<>();
    private final Array<ACharacterTask> allTasks = new Array<>();
    private final Vector2 center = new Vector2();
    private final Vector2 destination = new Vector2();
    private final Vector2 tmp = new Vector2();

    private FarmQuest quest;
    private Activity activity = Activity.IDLE;
    private boolean hasDestination;
    /**
     * After a checkpoint is passed the party first walks to its bonfire.
     */
    private boolean visitCheckPoint;
    private float thinkTimer;

    /**
     * Puts the saved party at the current checkpoint and gives it that checkpoint's quest.
     */
    public void init() {
        for (String heroId : API.Instance().SaveData.get().party) {
            HeroCharacter hero = getHeroInstances().get(heroId);
            if (hero != null && !heroes.contains(hero, true)) {
                heroes.add(hero);
                API.Instance().World.getCharacters().add(hero);
            }
        }
        CheckPointElement checkPoint = API.Instance().SaveData.getCurrentCheckpointObject();
        placeAround(checkPoint.getPosition());
        setQuest(new FarmQuest(checkPoint));
    }

    public void tick(float delta) {
        if (activity == Activity.WIPED || heroes.isEmpty()) return;

        thinkTimer -= delta;
        if (thinkTimer > 0) return;
        thinkTimer = THINK_INTERVAL;

        if (isWiped()) {
            wipe();
            return;
        }

        if (quest.getState() == FarmQuest.State.COMPLETE) {
            moveToNextCheckPoint();
        }

        getCenter();
        interests.clear();
        API.Instance().World.getCharactersAround(center.x, center.y, INTEREST_RANGE, interests);
        for (int i = interests.size - 1; i >= 0; i--) {
            if (!(interests.get(i) instanceof NPCCharacter)) interests.removeIndex(i);
        }

        NPCCharacter target = findTarget();
        if (target != null) {
            activity = Activity.FIGHTING;
            visitCheckPoint = false;
            orderAttack(target);
            return;
        }

        reviveFallen();
        travel();
    }

    private NPCCharacter findTarget() {
        NPCCharacter best = null;
        int bestWeight = 0;
        float bestDst = 0;
        for (Character character : interests) {
            int weight = quest.getWeight(character);
            if (weight <= 0) continue;
            float dst = character.getPosVector().dst(center);
            if (weight > bestWeight || (weight == bestWeight && dst < bestDst)) {
                best = (NPCCharacter) character;
                bestWeight = weight;
                bestDst = dst;
            }
        }
        return best;
    }

    /**
     * Heroes already busy with a fight keep it; idle or walking ones join in on the target.
     */
    private void orderAttack(NPCCharacter target) {
        allTasks.clear();
        boolean harvest = target.getClass().getSimpleName().startsWith("Harvestable");
        for (HeroCharacter hero : heroes) {
            if (hero.isDead() || isFighting(hero)) continue;
            if (harvest) {
                hero.partyOrderedHarvest(target, allTasks);
            } else {
                hero.partyOrderedAttack(target, allTasks);
            }
        }
    }

    /**
     * Busy with anything but walking: an attack, a harvest, a revive or a priest's healing.
     */
    private boolean isFighting(HeroCharacter hero) {
        for (ACharacterTask task : hero.getTasks()) {
            if (!task.isComplete() && !(task instanceof TravelToTask) && !(task instanceof MoveToTask)) return true;
        }
        return false;
    }

    /**
     * Free to be sent walking: nothing running but, for a priest, its healing.
     */
    private boolean isIdle(HeroCharacter hero) {
        for (ACharacterTask task : hero.getTasks()) {
            if (!task.isComplete() && !(task instanceof HealTask)) return false;
        }
        return true;
    }

    /**
     * With nothing to fight, the nearest free hero revives a fallen one, one revive at a time.
     */
    private void reviveFallen() {
        HeroCharacter fallen = null;
        for (HeroCharacter hero : heroes) {
            if (!hero.isDead()) {
                for (ACharacterTask task : hero.getTasks()) {
                    if (!task.isComplete() && task instanceof ReviveTask) return;
                }
            } else if (fallen == null) {
                fallen = hero;
            }
        }
        if (fallen == null) return;

        HeroCharacter reviver = null;
        for (HeroCharacter hero : heroes) {
            if (!hero.isDead() && (reviver == null
                    || hero.getPosVector().dst(fallen.getPosVector()) < reviver.getPosVector().dst(fallen.getPosVector()))) {
                reviver = hero;
            }
        }
        if (reviver != null) reviver.reviveComrade(fallen);
    }

    /**
     * Walks to the bonfire just passed, else towards the quest's prey: the nearest one still
     * asked for, or a spawn point of the quest's area while none is alive.
     */
    private void travel() {
        if (visitCheckPoint) {
            destination.set(API.Instance().SaveData.getCurrentCheckpointObject().getPosition());
            hasDestination = true;
            if (destination.dst(center) < 2f) visitCheckPoint = false;
        }
        if (!visitCheckPoint) {
            Character prey = findPrey();
            if (prey != null) {
                destination.set(prey.getPosVector());
                hasDestination = true;
            } else if (!hasDestination || destination.dst(center) < 2f) {
                hasDestination = pickSpawnPoint();
            }
        }
        if (!hasDestination) {
            activity = Activity.IDLE;
            return;
        }

        activity = Activity.TRAVELLING;
        for (int i = 0; i < heroes.size; i++) {
            HeroCharacter hero = heroes.get(i);
            if (hero.isDead() || !isIdle(hero)) continue;
            formationOffset(i, tmp).add(destination);
            if (hero.getPosVector().dst(tmp) > 1f) {
                hero.travelTo(tmp);
            }
        }
    }

    private Character findPrey() {
        if (quest.getState() != FarmQuest.State.ACTIVE) return null;
        Character prey = null;
        float preyDst = 0;
        for (Character character : API.Instance().World.getCharacters()) {
            if (quest.getWeight(character) < 10) continue;
            float dst = character.getPosVector().dst(center);
            if (prey == null || dst < preyDst) {
                prey = character;
                preyDst = dst;
            }
        }
        return prey;
    }

    private boolean pickSpawnPoint() {
        SpawnAreaData area = quest.getCurrentQuest().getSpawnArea();
        if (area == null || area.getPoints().isEmpty()) return false;
        SpawnAreaData.Point point = area.getPoints().random();
        // The same shift SpawnAreaData gives its spawns.
        destination.set(point.x - 50, 400 - point.y - 200);
        return true;
    }

    private void moveToNextCheckPoint() {
        int next = API.Instance().SaveData.getCurrentCheckpoint() + 1;
        CheckPointElement checkPoint = API.Instance().GameData.getCheckPoint(next);
        if (checkPoint != null) {
            API.Instance().SaveData.setCheckPoint(next);
            visitCheckPoint = true;
        } else {
            // Past the last checkpoint its quest is farmed again.
            checkPoint = API.Instance().SaveData.getCurrentCheckpointObject();
        }
        hasDestination = false;
        setQuest(new FarmQuest(checkPoint));
    }

    private void setQuest(FarmQuest quest) {
        this.quest = quest;
        quest.start();
        API.Instance().Events.quickFire(QuestStateChanged.class);
    }

    private boolean isWiped() {
        for (HeroCharacter hero : heroes) {
            if (!hero.isDead()) return false;
        }
        return true;
    }

    private void wipe() {
        activity = Activity.WIPED;
        API.Instance().Events.quickFire(PartyWipedEvent.class);
        UIStage uiStage = API.Instance().getUIStage();
        uiStage.showDialog(uiStage.getReviveDialog());
    }

    /**
     * Brings every hero back at the saved checkpoint with a fresh quest of that checkpoint.
     */
    public void respawn() {
        CheckPointElement checkPoint = API.Instance().SaveData.getCurrentCheckpointObject();
        activity = Activity.IDLE;
        hasDestination = false;
        visitCheckPoint = false;
        thinkTimer = 0;
        for (HeroCharacter hero : heroes) {
            hero.revive(1f);
        }
        placeAround(checkPoint.getPosition());
        setQuest(new FarmQuest(checkPoint));
        API.Instance().World.getCameraControl().setTo(center.x, center.y);
        API.Instance().Events.quickFire(PartyRespawnEvent.class);
    }

    private void placeAround(Vector2 point) {
        for (int i = 0; i < heroes.size; i++) {
            formationOffset(i, tmp).add(point);
            heroes.get(i).setPosition(tmp.x, tmp.y);
        }
        center.set(point);
    }

    /**
     * Heroes stand on a small ring, the first one in the middle.
     */
    private Vector2 formationOffset(int index, Vector2 out) {
        if (index == 0) return out.setZero();
        return out.set(0.9f, 0).rotateRad(index * MathUtils.PI2 / Math.max(1, heroes.size - 1));
    }

    public void addHeroToParty(String heroId) {
        Array<String> party = API.Instance().SaveData.get().party;
        HeroCharacter hero = getHeroInstances().get(heroId);
        if (party.contains(heroId, false) || hero == null) return;

        party.add(heroId);
        heroes.add(hero);
        getCenter();
        hero.setPosition(center.x + MathUtils.random(-0.5f, 0.5f), center.y + MathUtils.random(-0.5f, 0.5f));
        API.Instance().World.getCharacters().add(hero);
        API.Instance().SaveData.save();
        API.Instance().Events.quickFire(PartyUpdatedEvent.class);
    }

    /**
     * The last hero cannot leave: the party is never empty.
     */
    public void removeHeroFromParty(String heroId) {
        Array<String> party = API.Instance().SaveData.get().party;
        HeroCharacter hero = findHero(heroId);
        if (hero == null || heroes.size <= 1) return;

        party.removeValue(heroId, false);
        heroes.removeValue(hero, true);
        hero.removeAllTasks();
        API.Instance().World.getCharacters().removeValue(hero, true);
        API.Instance().SaveData.save();
        API.Instance().Events.quickFire(PartyUpdatedEvent.class);
    }

    /**
     * The hero in the party with this id, or null.
     */
    public HeroCharacter findHero(String heroId) {
        // Index loop: event handlers call this while the party's heroes are being iterated.
        for (int i = 0; i < heroes.size; i++) {
            if (heroes.get(i).getId().equals(heroId)) return heroes.get(i);
        }
        return null;
    }

    /**
     * One instance per owned hero, deployed or not; heroes new to the save get theirs here.
     */
    public ObjectMap<String, HeroCharacter> getHeroInstances() {
        for (String heroId : API.Instance().SaveData.get().heroes.keys().toArray()) {
            if (!heroInstances.containsKey(heroId)) {
                HeroCharacter hero = HeroCharacter.createHeroInstance(heroId);
                if (hero == null) continue;
                hero.initBehaviours();
                heroInstances.put(heroId, hero);
            }
        }
        return heroInstances;
    }

    /**
     * Average position of the living heroes (of all of them when none lives).
     */
    public Vector2 getCenter() {
        int count = 0;
        tmp.setZero();
        for (HeroCharacter hero : heroes) {
            if (hero.isDead()) continue;
            tmp.add(hero.getPosVector());
            count++;
        }
        if (count == 0) {
            for (HeroCharacter hero : heroes) tmp.add(hero.getPosVector());
            count = heroes.size;
        }
        if (count > 0) center.set(tmp.scl(1f / count));
        return center;
    }

    public Array<HeroCharacter> getHeroes() {
        return heroes;
    }

    public Array<Character> getInterestsArray() {
        return interests;
    }

    public FarmQuest getQuest() {
        return quest;
    }

    public Activity getActivity() {
        return activity;
    }
}
