/*
 * Kills NPCs by id and follows the quest chain from checkpoint 2, checking the quest text on
 * screen, the saved maxArea and checkpoint, and the heal spell that unlocks once maxArea reaches
 * 6. kill spawns and kills each NPC on the game thread in turn, then plays half a second so the
 * quests update before the asserts.
 */
package com.dralevia.idlequest.logic;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.character.NPCCharacter;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestProgressTest extends SavedGame {

    private static void kill(String... npcIds) {
        for (String npcId : npcIds) {
            NPCCharacter npc = CombatTest.spawnAway(npcId, 20, 0);
            read(() -> { npc.damage(9999, null); return null; });
        }
        Play.advance(0.5f);
    }

    @Test
    public void killsWalkTheQuestsToTheLastCheckpointAndArea6UnlocksHeal() {
        start("party:[warrior],currentCheckpoint:2,maxArea:4,");
        // The sheep is not a wolf, so only two of the three kills count.
        kill("wolf", "sheep", "wolf");
        assertTrue(Play.describe().contains("Kill 2/3 wolf at the Dark Forest"));

        kill("wolf", "wolf", "orc");
        assertEquals(5, API.Instance().SaveData.get().maxArea);
        // Finishing the wolf quest raises maxArea to 5; the orc killed in the same batch does not
        // count toward the new quest.
        assertTrue(Play.describe().contains("Kill 0/3 orc at the Orc Outpost"));
        assertNull(API.Instance().SaveData.get().playerSpells.get("heal"));

        kill("orc", "orc", "orc", "goblin-archer", "goblin-archer");
        assertEquals(3, API.Instance().SaveData.getCurrentCheckpoint());
        assertEquals(6, API.Instance().SaveData.get().maxArea);
        assertEquals(1, (int) API.Instance().SaveData.get().playerSpells.get("heal"));

        // past the last checkpoint its quest starts over
        kill("orc", "orc", "orc", "orc", "goblin-archer", "goblin-archer", "orc-chief");
        // The checkpoint stays at 3 while maxArea still rises, here to 7.
        assertEquals(3, API.Instance().SaveData.getCurrentCheckpoint());
        assertEquals(7, API.Instance().SaveData.get().maxArea);
        assertTrue(Play.describe().contains("Kill 0/4 orc at the Burnt Hills"));
    }
}
