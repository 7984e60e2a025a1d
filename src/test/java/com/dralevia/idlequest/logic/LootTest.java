/*
 * Checks what killed monsters drop and where it goes. Each test kills NPCs placed by
 * CombatTest.spawnAway and counts the LootEntity pieces on the map straight after the death. It
 * then plays on until the pieces are gone and reads coins, gems and the inventory grid from the
 * save data. CoinPieces listens to currency collection to see the size of each coin piece.
 */
package com.dralevia.idlequest.logic;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.TimeUtils;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.CollectCurrencyCommand;
import com.dralevia.idlequest.logic.character.NPCCharacter;
import com.dralevia.idlequest.logic.entities.LootEntity;
import com.dralevia.idlequest.logic.entities.SimpleEntity;
import com.dralevia.idlequest.logic.utils.Currency;
import com.dralevia.idlequest.logic.utils.MergeGridSlot;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LootTest extends SavedGame {

    private static final String FULL = "{id:wolf-fang}";

    /** On the game thread. */
    private static int lootOnTheMap() {
        int count = 0;
        for (SimpleEntity entity : API.Instance().EntitySystem.getEntities()) {
            if (entity instanceof LootEntity) count++;
        }
        return count;
    }

    /** Kills the NPC and waits for its loot to land; gives how many loot pieces it dropped. */
    private static int kill(String npcId) {
        NPCCharacter npc = CombatTest.spawnAway(npcId, 20, 0);
        // The kill and the count share one read, so the pieces are counted in the same step the
        // NPC dies, before any of them is collected.
        int dropped = read(() -> {
            npc.damage(9999, null);
            return lootOnTheMap();
        });
        // Four seconds must be enough for every piece to be picked up, or the assert below fails.
        Play.advance(4);
        assertEquals(0, (int) read(LootTest::lootOnTheMap));
        return dropped;
    }

    public static class CoinPieces implements EventListener {
        /**
         * Starts at the largest int so that the first coin piece collected sets it.
         */
        int smallest = Integer.MAX_VALUE;

        @EventHandler
        public void onCollect(CollectCurrencyCommand command) {
            if (command.getCost().getCurrency() == Currency.COINS) smallest = Math.min(smallest, command.getCost().getCount());
        }
    }

    private static MergeGridSlot slot(int row, int column) {
        return API.Instance().SaveData.get().inventory[row][column];
    }

    @Test
    public void sheepTheHeroKillsDropsCoinsAndAChop() {
        start("party:[warrior],");
        NPCCharacter sheep = CombatTest.spawnAway("sheep", 0, 3);
        int[] dropped = new int[1];
        // The party fights the sheep itself; the one-element array lets the lambda keep the count
        // taken once the sheep is dead and loot has appeared.
        assertTrue(CombatTest.runUntil(10, () -> sheep.isDead() && (dropped[0] = lootOnTheMap()) > 0));

        Play.advance(4);
        assertEquals(0, (int) read(LootTest::lootOnTheMap));
        assertTrue(Play.describe().contains("Texts on screen:\n  2\n"));
        assertEquals(2, API.Instance().SaveData.getCoins());
        // two coin pieces and a chop
        assertEquals(3, dropped[0]);
        assertEquals("lamb-chop", slot(0, 0).getId());
    }

    @Test
    public void itemsFillFreeSlotsColumnByColumnUntilTheInventoryIsFull() {
        String row = "[" + FULL + "," + FULL + "," + FULL + "],";
        // The grid has five rows of three slots, and only (0,1) and (4,0) are free; (4,0) fills
        // first because slots are taken column by column.
        start("party:[warrior],inventory:[[" + FULL + ",{}," + FULL + "]," + row + row + row + "[{}," + FULL + "," + FULL + "]],");
        int coins = 0;
        for (String free : new String[] {"4,0", "0,1", "full"}) {
            int items = 0;
            for (int i = 0; i < 30 && items == 0; i++) {
                // Each sheep drops two coin pieces, so anything above two is an item; up to 30
                // kills are tried until one drops, each adding 2 coins.
                items = kill("sheep") - 2;
                coins += 2;
            }
            assertEquals(1, items);
            // A cell such as "4,0" is read as row 4, column 0 from its first and third characters.
            if (!free.equals("full")) assertEquals(free, "lamb-chop", slot(free.charAt(0) - '0', free.charAt(2) - '0').getId());
            assertEquals(coins, API.Instance().SaveData.getCoins());
        }
        // Once the grid is full, the third chop still counts as dropped and the coins are still
        // credited, but it finds no slot and (4,0) keeps the earlier chop.
        assertEquals("lamb-chop", slot(4, 0).getId());
    }

    @Test
    public void bigAndDoubledDropsCreditTheirWholeAmount() {
        start("party:[warrior],");
        kill("orc-chief");
        assertEquals(50, API.Instance().SaveData.getCoins());
        assertEquals(1, API.Instance().SaveData.getCurrencyCount(Currency.RARE_GEM));

        // With doubled coins enabled now, the second chief gives 100 more coins (50 + 100 = 150)
        // and 2 more rare gems (1 + 2 = 3).
        read(() -> API.Instance().SaveData.get().doubleCoinsEnableTime = TimeUtils.millis());
        CoinPieces pieces = new CoinPieces();
        Play.onGameThread(() -> API.Instance().Events.registerEventListener(pieces));
        kill("orc-chief");
        assertEquals(150, API.Instance().SaveData.getCoins());
        assertTrue("smallest piece " + pieces.smallest, pieces.smallest > 0);
        assertEquals(3, API.Instance().SaveData.getCurrencyCount(Currency.RARE_GEM));
    }
}
