package com.asidik.jwise;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.ObjectFloatMap;

/**
 * Stand-in for the JWise binding of the Wwise sound engine (not served here). It plays nothing; it
 * keeps what the game registered and posted (game objects, banks, events per object, positions,
 * RTPC values, listeners, suspension) so the game's audio calls have effects one can read.
 */
public class JWise {

    private static JWise instance;

    private boolean initialized;
    private boolean suspended;
    private String basePath;
    private long nextPlayingId = 1;
    private final Array<String> banks = new Array<>();
    private final LongMap<String> gameObjects = new LongMap<>();
    private final LongMap<LongArray> eventsByObject = new LongMap<>();
    private final LongMap<float[]> positions = new LongMap<>();
    private final ObjectFloatMap<String> rtpcValues = new ObjectFloatMap<>();
    private long[] defaultListeners = new long[0];

    /** The engine singleton. */
    public static JWise a() {
        if (instance == null) instance = new JWise();
        return instance;
    }

    public void init() {
        initialized = true;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void loadBank(String bankName) {
        banks.add(bankName);
    }

    public void setDefaultListeners(long[] listenerIds, long count) {
        defaultListeners = java.util.Arrays.copyOf(listenerIds, (int) count);
    }

    public void registerGameObject(long id, String name) {
        gameObjects.put(id, name);
    }

    public void unregisterGameObject(long id) {
        gameObjects.remove(id);
        positions.remove(id);
    }

    /**
     * @return a playing id, or 0 (the engine's invalid id) when the object is not registered
     */
    public long postEvent(long eventId, long gameObjectId) {
        if (!gameObjects.containsKey(gameObjectId)) return 0;
        LongArray events = eventsByObject.get(gameObjectId);
        if (events == null) eventsByObject.put(gameObjectId, events = new LongArray());
        events.add(eventId);
        return nextPlayingId++;
    }

    public void setPosition(long gameObjectId, float x, float y, float z) {
        if (gameObjects.containsKey(gameObjectId)) positions.put(gameObjectId, new float[]{x, y, z});
    }

    public void setRTPCValue(String name, float value, long gameObjectId) {
        rtpcValues.put(name + "@" + gameObjectId, value);
    }

    public void suspend() {
        suspended = true;
    }

    public void wakeupFromSuspend() {
        suspended = false;
    }

    public long performanceCounter() {
        return System.nanoTime();
    }

    public long performanceFrequency() {
        return 1_000_000_000L;
    }

    public void sleepTime(long ns) {
        try {
            Thread.sleep(ns / 1_000_000L, (int) (ns % 1_000_000L));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The engine's render tick; nothing is queued here, so it has nothing to do. */
    public void update() {
    }

    /** Terminates the engine: everything registered and loaded is dropped. */
    public void dispose() {
        initialized = false;
        suspended = false;
        banks.clear();
        gameObjects.clear();
        eventsByObject.clear();
        positions.clear();
        rtpcValues.clear();
        defaultListeners = new long[0];
    }

    // readers

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public String getBasePath() {
        return basePath;
    }

    public Array<String> getBanks() {
        return banks;
    }

    public LongMap<String> getGameObjects() {
        return gameObjects;
    }

    /** Events posted on an object, oldest first (empty if none). */
    public LongArray getEvents(long gameObjectId) {
        LongArray events = eventsByObject.get(gameObjectId);
        return events == null ? new LongArray() : events;
    }

    /** x, y, z last set for a registered object, or null. */
    public float[] getPosition(long gameObjectId) {
        return positions.get(gameObjectId);
    }

    public float getRTPCValue(String name, long gameObjectId) {
        return rtpcValues.get(name + "@" + gameObjectId, 0f);
    }

    public long[] getDefaultListeners() {
        return defaultListeners;
    }
}
