/*
 * Checks chests: the world spawning one, a tap opening it for loot, a tap during spawning doing
 * nothing, an untouched chest leaving after ten seconds, and extra coins far out, with double
 * coins, plus a gem from a large chest. Loot is counted as the LootEntity objects that appear in
 * the entity system right after a tap. The game starts from a save string through start and is
 * driven in seconds with Play.advance.
 */
package com.dralevia.idlequest.logic;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.entities.ChestEntity;
import com.dralevia.idlequest.logic.entities.LootEntity;
import com.dralevia.idlequest.logic.entities.SimpleEntity;
import com.dralevia.idlequest.logic.utils.Currency;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChestTest extends SavedGame {

    @Test
    public void chestTheWorldSpawnsOpensOnATapForCoins() {
        start("");
        // Long enough for the world to have spawned a chest; the loop takes the first ChestEntity,
        // or null if there is none.
        Play.advance(30.5f);
        ChestEntity chest = read(() -> {
            for (SimpleEntity entity : API.Instance().EntitySystem.getEntities()) {
                if (entity instanceof ChestEntity) return (ChestEntity) entity;
            }
            return null;
        });
        int coins = coinsAndGems();

        // the party's progress (maxArea) may have added a bonus of up to 4
        int loot = lootFromTap(chest);
        assertTrue(loot + " coins", loot >= 9 && loot <= 34);
        // Three seconds lets the chest leave and its loot be collected, so the balance has risen
        // by at least the loot.
        Play.advance(3);
        assertFalse(isLive(chest));
        assertTrue(coinsAndGems() >= coins + loot);
    }

    @Test
    public void tapWhileSpawningDoesNothingAndAnUntouchedChestGoesAfterTenSeconds() {
        start("");
        ChestEntity chest = spawnChest();
        // A chest still spawning ignores the tap and drops nothing.
        assertEquals(0, lootFromTap(chest));
        Play.advance(10);
        // Still present after ten seconds, and gone 0.6 seconds later.
        assertTrue(isLive(chest));
        Play.advance(0.6f);
        assertFalse(isLive(chest));
    }

    @Test
    public void farAreasAndDoubleDropGiveMoreCoinsAndALargeChestAGem() {
        // maxArea 40 and a double-coins start time of now give the larger, doubled loot the
        // asserts check.
        start("maxArea:40,doubleCoinsEnableTime:" + System.currentTimeMillis() + ",");
        ChestEntity chest = spawnChest();
        // Lets the spawn finish so the tap opens the chest.
        Play.advance(0.3f);
        int loot = lootFromTap(chest);
        // Doubling makes the coin count even.
        assertTrue(loot + " coins", loot >= 62 && loot <= 68 && loot % 2 == 0);

        ChestEntity large = spawnChest();
        // spawn is repeated until isLarge reports a large chest.
        Play.onGameThread(() -> {
            while (!isLarge(large)) large.spawn();
        });
        Play.advance(0.3f);
        int gems = gems();
        loot = lootFromTap(large);
        // Even doubled coins plus one gem give an odd count.
        assertTrue(loot + " loot", loot >= 63 && loot <= 69 && loot % 2 == 1);
        Play.advance(3);
        // The gem reaches the save data within three seconds.
        assertEquals(gems + 1, gems());
    }

    private static ChestEntity spawnChest() {
        return read(() -> {
            Vector2 center = API.Instance().World.getParty().getCenter();
            ChestEntity chest = API.Instance().EntitySystem.createEntity(ChestEntity.class);
            chest.setPosition(center.x, center.y + 3);
            // a small one: a large one also drops a gem
            do chest.spawn(); while (isLarge(chest));
            return chest;
        });
    }

    /** Taps the chest; the loot it drops at once. */
    private static int lootFromTap(ChestEntity chest) {
        int before = lootCount();
        tapWorld(read(() -> new Vector2(chest.getPosition())));
        // Only loot present immediately after the tap is counted.
        return lootCount() - before;
    }

    /** Only a large chest (about one in a hundred) is hit this far from its position. On the game thread. */
    private static boolean isLarge(ChestEntity chest) {
        return chest.hit(chest.getPosition().x + 1.4f, chest.getPosition().y);
    }

    private static int gems() {
        return read(() -> API.Instance().SaveData.getCurrencyCount(Currency.BASIC_GEM)
                + API.Instance().SaveData.getCurrencyCount(Currency.RARE_GEM));
    }

    /** Each piece of loot is a coin, or the gem of a large chest. */
    private static int coinsAndGems() {
        return read(() -> API.Instance().SaveData.getCoins()) + gems();
    }

    private static int lootCount() {
        return read(() -> {
            int count = 0;
            for (SimpleEntity entity : API.Instance().EntitySystem.getEntities()) {
                if (entity instanceof LootEntity) count++;
            }
            return count;
        });
    }

    private static boolean isLive(ChestEntity chest) {
        // With true, contains compares by identity, so it matches this exact chest object.
        return read(() -> API.Instance().EntitySystem.getEntities().contains(chest, true));
    }
}
