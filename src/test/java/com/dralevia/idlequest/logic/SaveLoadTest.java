/*
 * Checks that a changed setting reaches the preferences only on the periodic save and comes back
 * on the next start. Also checks that a save which cannot be parsed gives a new profile, while its
 * text is kept under another key.
 */
package com.dralevia.idlequest.logic;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.utils.Currency;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest extends SavedGame {

    @Test
    public void saveIsWrittenByTickAndLoadedOnTheNextStart() {
        start("");
        Play.onGameThread(() -> API.Instance().SaveData.setMusicMute(true));
        Play.advance(1);
        // One second after the change nothing has been written yet; by 5.1 s it has.
        assertFalse(saved().musicMuted);
        Play.advance(4.1f);
        assertTrue(saved().musicMuted);

        // Stopping and starting again reads the profile back from the preferences the tick wrote.
        Play.stop(game);
        game = Play.start();
        assertTrue(read(() -> API.Instance().SaveData.isMusicMuted()));
    }

    @Test
    public void brokenSaveStartsANewProfile() {
        // The JSON stops after an open bracket, so it cannot be parsed.
        writeSave("{tutorialStep:8,heroes:[");
        game = Play.start();
        assertEquals(1, (int) read(() -> API.Instance().SaveData.getHeroLevel("warrior")));
        assertEquals(1, (int) read(() -> API.Instance().SaveData.getActiveHeroCount()));
        // The new profile has a level 1 warrior alone, 6 basic gems and tutorial step 0, none of
        // it taken from the broken text.
        assertEquals(6, (int) read(() -> API.Instance().SaveData.getCurrencyCount(Currency.BASIC_GEM)));
        assertEquals(0, (int) read(() -> API.Instance().SaveData.get().tutorialStep));
        // the new profile is written over the broken one, which is kept aside
        Play.onGameThread(() -> API.Instance().SaveData.forceSave());
        assertEquals("{tutorialStep:8,heroes:[", read(() -> Gdx.app.getPreferences("idlequest").getString("main_unreadable")));
    }
}
