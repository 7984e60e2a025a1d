package com.asidik.jwise;

import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.LongMap;

/**
 * Stand-in for the JWise binding of the Wwise sound engine (not served here). It plays nothing; it
 * keeps the registered game objects and the events posted on each, so the game's audio calls have
 * effects one can read.
 */
public class JWise {

    private static JWise instance;

    private long nextPlayingId = 1;
    private final LongMap<String> gameObjects = new LongMap<>();
    private final LongMap<LongArray> eventsByObject = new LongMap<>();

    /** The engine singleton. */
    public static JWise a() {
        if (instance == null) instance = new JWise();
        return instance;
    }

    public void init() {
    }

    public void setBasePath(String basePath) {
    }

    public void loadBank(String bankName) {
    }

    public void setDefaultListeners(long[] listenerIds, long count) {
    }

    public void registerGameObject(long id, String name) {
        gameObjects.put(id, name);
    }

    public void unregisterGameObject(long id) {
        gameObjects.remove(id);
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
    }

    public void setRTPCValue(String name, float value, long gameObjectId) {
    }

    public void suspend() {
    }

    public void wakeupFromSuspend() {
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

    /** Terminates the engine: everything registered is dropped. */
    public void dispose() {
        gameObjects.clear();
        eventsByObject.clear();
    }

    /** Events posted on an object, oldest first (empty if none). */
    public LongArray getEvents(long gameObjectId) {
        LongArray events = eventsByObject.get(gameObjectId);
        return events == null ? new LongArray() : events;
    }
}
