/*
 * Subscribes to the game event bus and turns game events into Wwise events, looked up through
 * API.Instance().Audio on every call. Character events are posted on the hero's own game object,
 * respawn on the checkpoint's object, and UI, music and start events on the global object. Two
 * mute flags are seeded from SaveData when the game starts and are then flipped by the M and S
 * keys.
 */
package com.dralevia.idlequest.audio;

import static com.dralevia.idlequest.audio.WwiseCatalogue.EVENTS.*;

import com.badlogic.gdx.Input;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.CharacterDeathEvent;
import com.dralevia.idlequest.events.list.GamePauseEvent;
import com.dralevia.idlequest.events.list.GameResumeEvent;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.events.list.HeroReviveEvent;
import com.dralevia.idlequest.events.list.HeroUpgradedEvent;
import com.dralevia.idlequest.events.list.InventoryDragFinished;
import com.dralevia.idlequest.events.list.InventoryDragStarted;
import com.dralevia.idlequest.events.list.InventoryMergedEvent;
import com.dralevia.idlequest.events.list.KeyTypedEvent;
import com.dralevia.idlequest.events.list.PartyRespawnEvent;
import com.dralevia.idlequest.events.list.PartyWipedEvent;
import com.dralevia.idlequest.logic.elements.CheckPointElement;

/**
 * Handles Actions in game in order to command audio to do their stuff
 */
public class ActionAudioManager implements EventListener {

    /**
     * True means music is off. It stays false until the game-start event loads the saved value.
     */
    boolean musicMuted = false;

    boolean sfxMuted = false;

    public ActionAudioManager() {
        // register necessary listeners
        API.Instance().Events.registerEventListener(this);
    }

    @EventHandler
    public void onCharacterDeathEvent(CharacterDeathEvent event) {
        // NPC deaths make no sound. For heroes, the sound is played only when the character is
        // found in the current party by id.
        if (event.isNPC) {
            return;
        }
        com.dralevia.idlequest.logic.character.Character heroFromInstance = API.Instance().World.getParty()
                .findHero(event.character.getId());
        if (heroFromInstance == null) {
            return;
        }

        // Posted on the hero's own game object rather than the global one.
        API.Instance().Audio.postEvent(heroFromInstance.getAkGameObject(), CHARACTER_DIED);
    }

    @EventHandler
    public void onGamePauseEvent(GamePauseEvent event) {
        API.Instance().Audio.pause();
    }

    @EventHandler
    public void onGameResumeEvent(GameResumeEvent event) {
        API.Instance().Audio.resume();
    }

    @EventHandler
    public void onGameStartEvent(GameStartEvent event) {
        // Saved mute settings are applied before GAME_STARTED, so the start event plays under the
        // player's stored preference. The key toggles start from them too.
        sfxMuted = API.Instance().SaveData.isSfxMuted();
        musicMuted = API.Instance().SaveData.isMusicMuted();
        // Each setter posts an on or off event on the global object even if the value is
        // unchanged.
        API.Instance().Audio.setSfxMute(sfxMuted);
        API.Instance().Audio.setMusicMute(musicMuted);
        API.Instance().Audio.postGlobalEvent(GAME_STARTED);
    }

    @EventHandler
    public void onHeroReviveEvent(HeroReviveEvent event) {
        API.Instance().SaveData.getCurrentCheckpoint();
        // Unlike the death handler, there is no null check here. If no hero has this id,
        // getAkGameObject throws a NullPointerException.
        com.dralevia.idlequest.logic.character.Character heroFromInstance = API.Instance().World.getParty()
                .findHero(event.getHeroId());
        API.Instance().Audio.postEvent(heroFromInstance.getAkGameObject(), CHARACTER_BORN);
    }

    @EventHandler
    public void onHeroUpgradedEvent(HeroUpgradedEvent event) {
        // If findHero returns null, the next line throws a NullPointerException.
        com.dralevia.idlequest.logic.character.Character heroFromInstance = API.Instance().World.getParty()
                .findHero(event.getHeroId());
        API.Instance().Audio.postEvent(heroFromInstance.getAkGameObject(), CHARACTER_LEVEL_UP);
    }

    @EventHandler
    public void onInventoryDragFinishedEvent(InventoryDragFinished inventoryDragFinished) {
        // Drag and merge sounds are posted globally, not on any object.
        API.Instance().Audio.postGlobalEvent(DRAG_DROP);
    }

    @EventHandler
    public void onInventoryDragStartedEvent(InventoryDragStarted inventoryDragStarted) {
        API.Instance().Audio.postGlobalEvent(DRAG_START);
    }

    @EventHandler
    public void onInventoryMergedEvent(InventoryMergedEvent event) {
        API.Instance().Audio.postGlobalEvent(MERGE);
    }

    @EventHandler
    public void onKeyTypedEvent(KeyTypedEvent event) {
        // Keys 1, 2 and 3 each switch the music to a different state. The key codes differ, so at
        // most one branch fires per key event.
        if (event.keyCode == Input.Keys.NUM_1) {
            API.Instance().Audio.postGlobalEvent(MUSIC_SWITCH_MAIN);
        }
        if (event.keyCode == Input.Keys.NUM_2) {
            API.Instance().Audio.postGlobalEvent(MUSIC_SWITCH_MAGICAL);
        }
        if (event.keyCode == Input.Keys.NUM_3) {
            API.Instance().Audio.postGlobalEvent(MUSIC_SWITCH_BATTLE);
        }


        if (event.keyCode == Input.Keys.M) {
            // The local flag holds the mute value, taken from SaveData at game start. A press is
            // not written to SaveData.
            musicMuted = !musicMuted;
            API.Instance().Audio.setMusicMute(musicMuted);
        }
        if (event.keyCode == Input.Keys.S) {
            // S works the same way as M for sound effects and is also not written to SaveData.
            sfxMuted = !sfxMuted;
            API.Instance().Audio.setSfxMute(sfxMuted);
        }
    }

    @EventHandler
    public void onPartyRespawnEvent(PartyRespawnEvent event) {
        // The saved checkpoint index selects the checkpoint. For example, index 3 makes
        // getCheckPoint(3) the source of the game object that plays CHARACTER_BORN.
        int currentCheckpoint = API.Instance().SaveData.getCurrentCheckpoint();
        CheckPointElement checkPoint = API.Instance().GameData.getCheckPoint(currentCheckpoint);
        API.Instance().Audio.postEvent(checkPoint.getAkGameObject(), CHARACTER_BORN);
        // Switches the music back to main, undoing the death state set when the party is wiped.
        API.Instance().Audio.postGlobalEvent(MUSIC_SWITCH_MAIN);
    }

    @EventHandler
    public void onPartyWipedEvent(PartyWipedEvent event) {
        // The music stays in the death state until a party respawn switches it back to main.
        API.Instance().Audio.postGlobalEvent(MUSIC_SWITCH_DEATH);
    }
}
