/*
 * Summons heroes one by one on a profile that owns only a level 1 warrior with one card, and
 * checks which hero each summon yields and how a repeat is stored.
 */
package com.dralevia.idlequest.logic;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.utils.Rarity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeroProgressTest extends SavedGame {

    @Test
    public void summonsGiveArcherThenBarbarianThenHeroesOfTheRarityAndCardsForRepeats() {
        start("party:[warrior],heroes:{warrior:{level:1,cards:1}},");
        // The first two summons give archer then barbarian; after that, with the seed start sets,
        // RARE yields mage and EPIC yields priest.
        assertEquals("archer", summon(Rarity.EPIC));
        assertEquals("barbarian", summon(Rarity.EPIC));
        assertEquals("mage", summon(Rarity.RARE));
        assertEquals("priest", summon(Rarity.EPIC));
        assertEquals("mage", summon(Rarity.RARE));
        // The second mage adds a card (1 + 1 = 2) and leaves its level at 1; the five heroes
        // counted are warrior, archer, barbarian, mage and priest.
        assertEquals(2, (int) read(() -> API.Instance().SaveData.getHeroCardCount("mage")));
        assertEquals(1, (int) read(() -> API.Instance().SaveData.getHeroLevel("mage")));
        assertEquals(5, (int) read(() -> API.Instance().SaveData.getActiveHeroCount()));
    }

    private static String summon(Rarity rarity) {
        return read(() -> API.Instance().SaveData.createRandomHero(rarity).getId());
    }
}
