/*
 * Checks which audio events the game posts, and on which game object, for game start, inventory
 * drags, hero level-up, death and revival, key presses and the audio controller's registration
 * rules. Events are read back from the list JWise.a().getEvents returns for an object id: posted
 * records its size, runs the action and keeps only the entries added after it. Tests start the
 * game through Play.start or start from SavedGame, and all work on game state is wrapped in
 * Play.read.
 */
package com.dralevia.idlequest.audio;

import static com.dralevia.idlequest.run.Play.read;
import static com.dralevia.idlequest.audio.WwiseCatalogue.EVENTS.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.asidik.jwise.JWise;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.InventoryDragFinished;
import com.dralevia.idlequest.events.list.InventoryDragStarted;
import com.dralevia.idlequest.events.list.KeyTypedEvent;
import com.dralevia.idlequest.logic.SavedGame;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class AudioCuesTest extends SavedGame {

    /** Events posted on the target while the action runs. */
    private static long[] posted(Supplier<AKGameObject> target, Runnable action) {
        // Both the object id and the event list are read within Play.read, around the action.
        return read(() -> {
            long id = target.get().getAkGameObjectID();
            int before = JWise.a().getEvents(id).size;
            action.run();
            LongArray events = JWise.a().getEvents(id);
            // events.items can be longer than events.size, so the copy stops at size; starting at
            // before drops events posted earlier.
            return Arrays.copyOfRange(events.items, before, events.size);
        });
    }

    private static long[] global(Runnable action) {
        return posted(() -> WwiseController.GLOBAL, action);
    }

    private static long[] startCues() {
        // The first three events ever posted on the global object, which at start are the two
        // mute-flag cues and GAME_STARTED; Arrays.copyOf pads with zeros if the array is shorter.
        return read(() -> Arrays.copyOf(JWise.a().getEvents(WwiseController.GLOBAL.getAkGameObjectID()).items, 3));
    }

    private static HeroCharacter warrior() {
        return API.Instance().World.getParty().findHero("warrior");
    }

    /**
     * Returns the RuntimeException the action throws, or null if it completes; it is caught inside
     * read, so only the value leaves.
     */
    private static RuntimeException failure(Runnable action) {
        return read(() -> {
            try {
                action.run();
                return null;
            } catch (RuntimeException e) {
                return e;
            }
        });
    }

    @Test
    public void gameStartAppliesTheSavedMuteFlagsThenPostsGameStarted() {
        game = Play.start();
        // A default save mutes nothing, so SFX_ON and MUSIC_ON come first, then GAME_STARTED.
        assertArrayEquals(new long[]{SFX_ON, MUSIC_ON, GAME_STARTED}, startCues());
        Play.stop(game);

        // After stopping, a save with both flags set restarts the game; the order sound effects,
        // music, GAME_STARTED stays the same.
        start("musicMuted:true,sfxMuted:true,");
        assertArrayEquals(new long[]{SFX_OFF, MUSIC_OFF, GAME_STARTED}, startCues());
    }

    @Test
    public void inventoryDragPostsStartThenDrop() {
        game = Play.start();
        assertArrayEquals(new long[]{DRAG_START, DRAG_DROP}, global(() -> {
            API.Instance().Events.quickFire(InventoryDragStarted.class);
            API.Instance().Events.quickFire(InventoryDragFinished.class);
        }));
    }

    @Test
    public void heroCuesPostAtTheHerosObjectAndNpcDeathsPostNothing() {
        game = Play.start();
        // A supplier, so the warrior's game object is looked up inside read on each use.
        Supplier<AKGameObject> hero = () -> warrior().getAkGameObject();
        assertArrayEquals(new long[]{CHARACTER_LEVEL_UP}, posted(hero, () -> {
            // 100000 coins makes the upgrade affordable, so the level-up cue appears on the hero's
            // own object.
            API.Instance().SaveData.addCoins(100000);
            API.Instance().SaveData.upgradeHero("warrior");
        }));
        // 1e9 damage kills outright; revive(1f) then posts CHARACTER_BORN on the same object.
        assertArrayEquals(new long[]{CHARACTER_DIED}, posted(hero, () -> warrior().damage(1e9f, null)));
        assertArrayEquals(new long[]{CHARACTER_BORN}, posted(hero, () -> warrior().revive(1f)));

        // The first character that is not a hero; its death must leave its own object without
        // events.
        Character npc = read(() -> API.Instance().World.getCharacters().select(c -> !(c instanceof HeroCharacter)).iterator().next());
        assertEquals(0, posted(npc::getAkGameObject, () -> npc.damage(1e9f, null)).length);
    }

    @Test
    public void numberKeysSwitchMusicAndMAndSToggleMute() {
        game = Play.start();
        long[] cues = global(() -> {
            // NUM_1 to NUM_3 switch music tracks, M twice turns music off then on, S turns sound
            // effects off, and A posts nothing.
            for (int key : new int[]{Input.Keys.NUM_1, Input.Keys.NUM_2, Input.Keys.NUM_3, Input.Keys.M, Input.Keys.M, Input.Keys.S, Input.Keys.A}) {
                KeyTypedEvent event = API.Instance().Events.obtainFreeEvent(KeyTypedEvent.class);
                event.setKeyCode(key);
                API.Instance().Events.fireEvent(event);
            }
        });
        assertArrayEquals(new long[]{MUSIC_SWITCH_MAIN, MUSIC_SWITCH_MAGICAL, MUSIC_SWITCH_BATTLE, MUSIC_OFF, MUSIC_ON, SFX_OFF}, cues);
    }

    @Test
    public void postingNeedsARegisteredObjectAndAKnownCueName() {
        game = Play.start();
        IWwiseController audio = API.Instance().Audio;
        // A newly obtained object starts unregistered, so posting on it fails.
        AKGameObject chest = read(() -> audio.obtainAKGameObject("chest"));
        assertTrue(failure(() -> audio.postEvent(chest, MERGE)).getMessage().startsWith("Trying to post for un-registered"));
        // Registration and unregistration run on the game thread through Play.onGameThread.
        Play.onGameThread(() -> audio.registerAKGameObject(chest));
        assertEquals("Trying to register game object twice", failure(() -> audio.registerAKGameObject(chest)).getMessage());
        Play.onGameThread(() -> audio.unregisterAKGameObject(chest));
        // After unregistering, posting fails again, as a GdxRuntimeException.
        assertTrue(failure(() -> audio.postEvent(chest, MERGE)) instanceof GdxRuntimeException);

        // The tag name selects the cue by its constant's name; an unknown name fails with a
        // ReflectionException as the cause.
        assertArrayEquals(new long[]{MERGE}, global(() -> audio.postGlobalEventWithTagName("MERGE")));
        assertTrue(failure(() -> audio.postGlobalEventWithTagName("NO_SUCH_CUE")).getCause() instanceof ReflectionException);
    }
}
