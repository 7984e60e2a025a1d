/*
 * Kills the whole party and drives the revive dialog that opens, checking each way back: Restart
 * Run returns to checkpoint 0, Retry spends one of the saved tries, and with none left Retry plays
 * an ad. assertBackAt then checks that the dialog is closed, the saved checkpoint and try count,
 * that every hero is alive, and that the party centre is within 2 units of the checkpoint.
 */
package com.dralevia.idlequest.logic;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.logic.ui.dialogs.ReviveDialog;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartyWipeTest extends SavedGame {

    @Test
    public void wipeOpensTheReviveDialogAndRestartGoesBackToTheFirstCheckpoint() {
        start("currentCheckpoint:1,checkpointCounter:1,");
        wipe();
        assertTrue(read(() -> API.Instance().uiStage.getCurrentDialog()) instanceof ReviveDialog);
        // for two seconds after opening the buttons ignore clicks
        tapText("Restart Run");
        assertTrue(read(() -> API.Instance().uiStage.getCurrentDialog()) instanceof ReviveDialog);
        // The wipe's half second, the first tap's half second and this 1.5 s add up to 2.5 s, past
        // the time the buttons ignore clicks.
        Play.advance(1.5f);
        tapText("Restart Run");
        // Restart goes to checkpoint 0 and moves the try count from 1 to 2.
        assertBackAt(0, 2);
    }

    @Test
    public void retryGoesBackToTheSavedCheckpointUsingATry() {
        start("currentCheckpoint:1,");
        wipe();
        Play.advance(2);
        // The base profile holds two tries, shown on the button; using one leaves 1 and keeps
        // checkpoint 1.
        tapText("Retry (2)");
        assertBackAt(1, 1);
    }

    @Test
    public void withoutTriesRetryPlaysAnAdAndGoesBackToTheCheckpointReached() {
        start("currentCheckpoint:1,checkpointCounter:0,");
        // the dialog asks for its ad a second after the game starts
        Play.play(1.2f);
        wipe();
        // The saved checkpoint reads 0 after the wipe, yet the ad retry returns the party to
        // checkpoint 1 with the try count still at 0.
        assertEquals(0, (int) read(() -> API.Instance().SaveData.getCurrentCheckpoint()));
        Play.advance(2);
        tapText("Retry (Video Ad)");
        assertBackAt(1, 0);
    }

    /** Kills the heroes; the dialog opens within the party's next look around. */
    private static void wipe() {
        Play.onGameThread(() -> {
            for (HeroCharacter hero : API.Instance().World.getParty().getHeroes()) hero.damage(1e6f, null);
        });
        Play.advance(0.5f);
    }

    private static void assertBackAt(int checkpoint, int tries) {
        assertNull(read(() -> API.Instance().uiStage.getCurrentDialog()));
        assertEquals(checkpoint, (int) read(() -> API.Instance().SaveData.getCurrentCheckpoint()));
        assertEquals(tries, (int) read(() -> API.Instance().SaveData.get().checkpointCounter));
        assertTrue(read(() -> {
            float distance = API.Instance().World.getParty().getCenter()
                    .dst(API.Instance().GameData.getCheckPoint(checkpoint).getPosition());
            for (HeroCharacter hero : API.Instance().World.getParty().getHeroes()) {
                if (hero.isDead()) return false;
            }
            return distance < 2;
        }));
    }
}
