package com.dralevia.idlequest.logic.quests;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.XmlReader;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.MaxAreaReached;
import com.dralevia.idlequest.events.list.QuestStateChanged;
import com.dralevia.idlequest.logic.behaviours.ACharacterTask;
import com.dralevia.idlequest.logic.behaviours.AttackTask;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.character.NPCCharacter;
import com.dralevia.idlequest.logic.data.SaveData;
import com.dralevia.idlequest.logic.data.SpawnAreaData;
import com.dralevia.idlequest.logic.elements.CheckPointElement;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;

/**
 * The quest of one checkpoint: mini quests done one after another, each asking for a number of
 * kills of some NPCs in one area. The cursor points at the mini quest being done.
 */
public class FarmQuest {

    public enum State {
        ACTIVE, COMPLETE
    }

    private final Array<MiniQuest> quests = new Array<>();
    private int currentQuestCursor;
    private State state = State.ACTIVE;

    public FarmQuest(CheckPointElement checkPoint) {
        for (XmlReader.Element element : checkPoint.getQuestData()) {
            quests.add(new MiniQuest(element));
        }
        if (quests.isEmpty()) {
            state = State.COMPLETE;
        }
    }

    /**
     * Called once the party takes the quest up: the first area may be a new furthest one.
     */
    public void start() {
        if (state == State.ACTIVE) {
            reachArea(getCurrentQuest().areaIndex);
        }
    }

    /**
     * Counts a kill of the given NPC id for the current mini quest. Completing it moves the cursor
     * on, or completes the whole quest after the last one.
     */
    public void onKill(String npcId) {
        if (state == State.COMPLETE) return;
        MiniQuest quest = getCurrentQuest();
        KillOrder killOrder = quest.npcList.get(npcId);
        if (killOrder == null || killOrder.isComplete()) return;
        killOrder.killed++;

        if (quest.isComplete()) {
            if (currentQuestCursor < quests.size - 1) {
                currentQuestCursor++;
                reachArea(getCurrentQuest().areaIndex);
            } else {
                // The cursor stays on the last mini quest, so its text can still be read.
                state = State.COMPLETE;
            }
            API.Instance().Events.quickFire(QuestStateChanged.class);
        }
    }

    private void reachArea(int areaIndex) {
        SaveData saveData = API.Instance().SaveData;
        if (areaIndex <= saveData.get().maxArea) return;
        saveData.get().maxArea = areaIndex;
        saveData.save();

        MaxAreaReached event = API.Instance().Events.obtainFreeEvent(MaxAreaReached.class);
        event.setMaxArea(areaIndex);
        API.Instance().Events.fireEvent(event);
    }

    /**
     * How much the party wants to fight this character: 10 for an NPC the current mini quest still
     * asks for, plus 5 when it is attacking a hero. 0 means leave it alone.
     */
    public int getWeight(Character character) {
        if (!(character instanceof NPCCharacter) || character.isDead()) return 0;

        int weight = 0;
        if (state == State.ACTIVE) {
            KillOrder killOrder = getCurrentQuest().npcList.get(character.getId());
            if (killOrder != null && !killOrder.isComplete()) {
                weight += 10;
            }
        }

        for (ACharacterTask task : character.getTasks()) {
            if (!task.isComplete() && task instanceof AttackTask && ((AttackTask) task).getTarget() instanceof HeroCharacter) {
                weight += 5;
                break;
            }
        }
        return weight;
    }

    public MiniQuest getCurrentQuest() {
        return quests.get(currentQuestCursor);
    }

    public Array<MiniQuest> getQuests() {
        return quests;
    }

    public int getCurrentQuestCursor() {
        return currentQuestCursor;
    }

    public State getState() {
        return state;
    }

    /**
     * Kill orders for one area, keyed by NPC id, in the order the data lists them.
     */
    public static class MiniQuest {
        public final ObjectMap<String, KillOrder> npcList = new OrderedMap<>();
        private final int areaIndex;

        public MiniQuest(XmlReader.Element element) {
            areaIndex = element.getIntAttribute("area", 0);
            for (XmlReader.Element kill : element.getChildrenByName("kill")) {
                KillOrder killOrder = new KillOrder();
                killOrder.toKill = kill.getIntAttribute("count", 1);
                npcList.put(kill.getAttribute("npc"), killOrder);
            }
        }

        public boolean isComplete() {
            for (KillOrder killOrder : npcList.values()) {
                if (!killOrder.isComplete()) return false;
            }
            return true;
        }

        public int getAreaIndex() {
            return areaIndex;
        }

        public SpawnAreaData getSpawnArea() {
            for (SpawnAreaData area : API.Instance().GameData.getAreaList()) {
                if (area.getIndex() == areaIndex) return area;
            }
            return null;
        }
    }

    public static class KillOrder {
        public int killed;
        public int toKill;

        public boolean isComplete() {
            return killed >= toKill;
        }
    }
}
