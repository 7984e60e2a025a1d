/*
 * Holds one player's saved progress as public fields: heroes, currencies, party, spells,
 * merge-grid inventory, tutorial state, audio settings and timing counters. initEmpty sets up a
 * brand-new save: it assigns starting resources and a single warrior hero, starts the tutorial,
 * stamps the first-open time and then fires FirstOpenEvent.
 */
package com.dralevia.idlequest.logic.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.dralevia.idlequest.BUILD_CONFIG_DATA;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.FirstOpenEvent;
import com.dralevia.idlequest.logic.utils.Currency;
import com.dralevia.idlequest.logic.utils.MergeGridSlot;
import com.dralevia.idlequest.logic.utils.SerializableObjectIntMap;

import java.util.UUID;

public class PlayerData {

    public ObjectMap<String, HeroSave> heroes = new ObjectMap<String, HeroSave>();

    public SerializableObjectIntMap<Currency> currencies = new SerializableObjectIntMap<Currency>(Currency.class);

    /**
     * Names in party are keys into heroes, as initEmpty adds warrior to both.
     */
    public Array<String> party = new Array<String>();

    public ObjectMap<String, Integer> playerSpells = new ObjectMap<>();

    /**
     * Fixed 5 by 3 grid; as a Java object array its slots start as null.
     */
    public MergeGridSlot[][] inventory = new MergeGridSlot[5][3];

    public int currentCheckpoint = 0;

    public long lastUserPropertyQueryTime = 0;

    public String userId;

    public int nSessions;
    public long autoMergeEnabled;
    public long doubleCoinsEnableTime = 0;

    public long lastSaveTime;

    public String installClientVersion;

    public int maxArea;
    public int checkpointCounter;
    public long firstOpen;

    public ObjectMap<String, Integer> softTutorialStates = new ObjectMap<String, Integer>();

    public boolean doubleCoinsUsed;

    public boolean autoMergeUsed;

    public int tutorialStep;
    public int gameplayTime;

    public boolean musicMuted;

    public boolean sfxMuted;
    public int pendingCoins;


    /**
     * Meant for a new player: it replaces userId with a fresh random UUID and adds to the existing
     * maps and party rather than clearing them.
     */
    public void initEmpty() {
        this.userId = UUID.randomUUID().toString();
        nSessions = 0;
        doubleCoinsUsed = false;
        autoMergeUsed = false;

        tutorialStep = 0;
        gameplayTime = 0;

        playerSpells.put("zap", 1);
        currencies.put(Currency.BASIC_GEM, 6);
        maxArea = 0;
        checkpointCounter = 2;
        installClientVersion = BUILD_CONFIG_DATA.getVersion();

        HeroSave warrior = new HeroSave();
        warrior.setLevel(1);
        warrior.setCards(1);
        HeroEquipData equipData = new HeroEquipData();
        warrior.setEquipData(equipData);
        heroes.put("warrior", warrior);

        party.add("warrior");

        API.Instance().GameScreen.initTutorial();

        // Both times share one clock reading, and the event fires last so anything handling it
        // sees the finished starting state.
        firstOpen = lastSaveTime = TimeUtils.millis();
        API.Instance().Events.quickFire(FirstOpenEvent.class);
    }

}
