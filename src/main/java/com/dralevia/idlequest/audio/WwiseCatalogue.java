/*
 * Groups Wwise IDs as long constants in nested classes by kind: output devices, busses, auxiliary
 * busses, sound banks, game parameters and events. The controller and the action audio manager
 * pass these numbers straight to the Wwise bridge, so each value must stay equal to the ID of the
 * same object in the loaded banks. Changing a value makes the call refer to a different or unknown
 * ID.
 */
package com.dralevia.idlequest.audio;

/**
 * Serves as a namespace only; every member is a static nested class holding static final values.
 */
public class WwiseCatalogue {

    /**
     * IDs of the output devices.
     */
    public static class AUDIO_DEVICES {

        public static final long NO_OUTPUT = 2317455096L;
        public static final long SYSTEM = 3859886410L;
    }

    /**
     * IDs of the auxiliary busses.
     */
    public static class AUX_BUSSES {

        public static final long AUXILIARY_BUS = 1622449088L;
    }

    /**
     * IDs of the busses. Muting in the controller goes through events, not through these IDs.
     */
    public static class BUSSES {

        public static final long MASTER_AUDIO_BUS = 3803692087L;
        public static final long MUSIC_BUS = 2680856269L;
        public static final long SFX_BUS = 213475909L;
    }

    /**
     * The controller loads banks by file name ("Init.bnk", "Main.bnk"), so these IDs are not
     * passed to loadBank.
     */
    public static class BANKS {

        public static final long INIT = 1355168291L;
        public static final long MAIN = 3161908922L;
    }

    /**
     * setRTPCValue in the controller takes a parameter name string, so this ID is not what that
     * method sends.
     */
    public static class GAME_PARAMETERS {

        public static final long INTENSITY = 2470328564L;
    }

    /**
     * ActionAudioManager imports this class statically and uses the names without a prefix. The
     * controller's mute setters post MUSIC_OFF, MUSIC_ON, SFX_OFF and SFX_ON.
     */
    public static class EVENTS {

        public static final long AMBIENCE_STARTED = 2782050363L;
        public static final long ARROW_FLY = 2023965962L;
        public static final long ARROW_HIT = 2004922858L;
        public static final long ARROW_SHOT = 4139883651L;
        public static final long BARBARIAN_JUMP = 3085036944L;
        public static final long BARBARIAN_STOMP = 3995100491L;
        public static final long BONFIRE_STARTED = 2417154400L;
        public static final long CHARACTER_BORN = 2265080868L;
        public static final long CHARACTER_DIED = 4284881199L;
        public static final long CHARACTER_LEVEL_UP = 1618301291L;
        public static final long CHEST_APPEAR = 3008905312L;
        public static final long CHEST_OPEN = 2728948375L;
        public static final long DRAG_DROP = 3975549321L;
        public static final long DRAG_START = 845469394L;
        public static final long FIREBALL_HIT = 1286903804L;
        public static final long FIREBALL_THROW = 2228365303L;
        public static final long GAME_STARTED = 1494646133L;
        public static final long GODLY_HEAL = 1194347557L;
        public static final long GODLY_HEAL_ARMED = 975025513L;
        public static final long GODLY_HEAL_UNARMED = 111144166L;
        public static final long GODLY_ZAP = 2950381944L;
        public static final long GODLY_ZAP_ARMED = 4275646980L;
        public static final long GODLY_ZAP_UNARMED = 1590741055L;
        public static final long LOOT_COLLECTED = 2519547991L;
        public static final long LOOT_DROPPED = 699450308L;
        public static final long MERGE = 2373009399L;
        /**
         * Music and sound effects are each switched by a pair of opposite events, one to turn off
         * and one to turn on.
         */
        public static final long MUSIC_OFF = 2899509660L;
        public static final long MUSIC_ON = 2795543126L;
        public static final long MUSIC_STARTED = 37035452L;
        /**
         * The MUSIC_SWITCH_* events are posted on key presses 1 to 3, on party wipe and on
         * respawn.
         */
        public static final long MUSIC_SWITCH_BATTLE = 179381190L;
        public static final long MUSIC_SWITCH_DEATH = 520286734L;
        public static final long MUSIC_SWITCH_MAGICAL = 1330360914L;
        public static final long MUSIC_SWITCH_MAIN = 1906866727L;
        public static final long MUTE_ALL_AUDIO = 2661097589L;
        public static final long NPC_APPEAR = 1075209242L;
        public static final long PUNCH = 645565787L;
        public static final long SET_LOOT_TO_COIN = 1856993880L;
        public static final long SET_LOOT_TO_GEM = 564635656L;
        public static final long SET_LOOT_TO_ITEM = 4098007438L;
        public static final long SFX_OFF = 429466468L;
        public static final long SFX_ON = 3963402814L;
        public static final long STEPS_GRASS = 467884889L;
        public static final long SWORD_HIT_FLASH = 3733201881L;
        public static final long TROOPS_SHOUT = 4184286368L;
        public static final long UI_BUTTON_CLICK = 1664509575L;
        public static final long UI_HERO_SUMMON = 3265096740L;
        public static final long UI_PANEL_APPEAR = 4205400080L;
        public static final long UI_TEXT_BUBBLE_APPEAR = 1476076692L;
        public static final long UI_TEXT_BUBBLE_DISAPPEAR = 24620742L;
        public static final long UNMUTE_ALL_AUDIO = 929458244L;
    }

}
