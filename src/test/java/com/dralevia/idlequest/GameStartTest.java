/*
 * Starts the game through the launcher with a fresh player, plays one second and checks the screen
 * text Play.describe returns, which must show warrior HP, six basic gems, checkpoint 0 and a
 * sheep, while the save data holds 1 for the spell zap.
 */
package com.dralevia.idlequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.baseline.AndroidLauncher;
import com.dralevia.idlequest.run.Play;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    private ActivityController<AndroidLauncher> game;

    @After
    public void tearDown() {
        // Runs after each test, even a failed one, so the started activity is always stopped.
        Play.stop(game);
    }

    @Test
    public void launcherStartsTheGameWithANewPlayer() {
        game = Play.start();
        Play.advance(1);

        String screen = Play.describe();
        assertTrue(screen, screen.contains("warrior HP"));
        assertTrue(screen, screen.contains("BASIC_GEM=6"));
        assertTrue(screen, screen.contains("Checkpoint: 0"));
        assertTrue(screen, screen.contains("sheep HP"));
        assertEquals(1, (int) API.Instance().SaveData.get().playerSpells.get("zap"));
    }
}
