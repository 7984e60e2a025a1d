/*
 * Wraps the Wwise bridge, reached through JWise.a(), as the game's audio module. The constructor
 * starts the engine, sets the soundbank folder, loads the Init and then the Main bank, and
 * registers on the event bus. It then creates two default game objects, GLOBAL for events that
 * have no position and WORLD_LISTENER as the only default listener, and finally builds the
 * ActionAudioManager. Game objects come from a pool and must be registered, which gives them an
 * engine ID, before events can be posted on them. Registering or unregistering in the wrong state
 * throws. dispose() unregisters the two default objects and then shuts the engine down.
 */
package com.dralevia.idlequest.audio;

import com.asidik.jwise.JWise;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventListener;

public class WwiseController implements IWwiseController, EventListener {

    /**
     * These static fields are overwritten each time a controller is constructed.
     */
    public static AKGameObject WORLD_LISTENER;
    public static AKGameObject GLOBAL;

    /**
     * Gives the next ID to objects that reach registration with ID -1. If both default objects
     * arrive with -1, GLOBAL gets 0 and WORLD_LISTENER gets 1.
     */
    long globalRollingID = 0;

    /**
     * Builds a new AKGameObject only when the pool has no free one.
     */
    private Pool<AKGameObject> gameObjectPool = new Pool<AKGameObject>() {
        @Override
        protected AKGameObject newObject() {
            return new AKGameObject();
        }
    };
    private final ActionAudioManager actionAudioManager;

    public WwiseController(String soundBankPath) {
        JWise.a().init();

        JWise.a().setBasePath(soundBankPath);

        // Init.bnk is loaded before Main.bnk, as Wwise expects the init bank to be loaded before
        // other banks.
        JWise.a().loadBank("Init.bnk");
        JWise.a().loadBank("Main.bnk");

        API.Instance().Events.registerEventListener(this);

        // The default objects must exist before the ActionAudioManager is created, because its
        // game-start handler posts on GLOBAL.
        registerDefaultListeners();

        System.out.println("WWise controller initialized");

        // Its constructor registers its own handlers on the event bus.
        actionAudioManager = new ActionAudioManager();
    }

    private void registerDefaultListeners () {
        GLOBAL = obtainAndRegisterAKGameObject("Global ID");
        WORLD_LISTENER = obtainAndRegisterAKGameObject("World Listener");
        // Passes an array with one listener ID and the count 1.
        JWise.a().setDefaultListeners(new long[]{WORLD_LISTENER.getAkGameObjectID()}, 1L);
    }

    /**
     * Only the two default objects are unregistered here. Objects registered elsewhere are left
     * alone.
     */
    private void unregisterDefaultListeners() {
        unregisterAKGameObject(GLOBAL);
        unregisterAKGameObject(WORLD_LISTENER);
    }

    @Override
    public void dispose() {
        // Unregistering calls into the engine, so it has to happen before the engine is disposed.
        unregisterDefaultListeners();
        JWise.a().dispose();
    }

    @Override
    public void freeAKGameObject(AKGameObject akGameObject) {
        // Only returns the object to the pool; it does not call unregisterAKGameObject.
        gameObjectPool.free(akGameObject);
    }

    @Override
    public AKGameObject obtainAKGameObject(String nameOfTheReferenceID) {
        return gameObjectPool.obtain().setReferenceName(nameOfTheReferenceID);
    }

    @Override
    public AKGameObject obtainAndRegisterAKGameObject(String nameOfTheReferenceID) {
        final AKGameObject ret = obtainAKGameObject(nameOfTheReferenceID);
        registerAKGameObject(ret);
        return ret;
    }

    @Override
    public void pause() {
        // On any other platform type the engine keeps running while the game is paused.
        if (Gdx.app.getType() == Application.ApplicationType.Android ||
                Gdx.app.getType() == Application.ApplicationType.Desktop) {
            JWise.a().suspend();
        }
    }

    @Override
    public long performanceCounter() {
        return JWise.a().performanceCounter();
    }

    @Override
    public long performanceFrequency() {
        return JWise.a().performanceFrequency();

    }

    @Override
    public void postEvent(AKGameObject gameObject, long akEventID) {
        // Stops before calling the engine if the object was never registered or has been
        // unregistered.
        if (!gameObject.isRegistered()) {
            throw new GdxRuntimeException("Trying to post for un-registered game object with id: " + gameObject.getAkGameObjectID());
        }
        JWise.a().postEvent(akEventID, gameObject.getAkGameObjectID());
    }

    @Override
    public void postGlobalEvent(long akEventID) {
        // GLOBAL is registered in the constructor, so this works until dispose() unregisters it.
        postEvent(GLOBAL, akEventID);
    }

    @Override
    public void postGlobalEventWithTagName(String audioEventName) {
        try {
            // Turns a catalogue name into its ID and posts it globally. A ReflectionException is
            // rethrown wrapped in a GdxRuntimeException.
            postGlobalEvent(WwiseCatalogueUtils.getInstance().getAudioResourceByName(audioEventName));
        } catch (ReflectionException e) {
            throw new GdxRuntimeException("Exception on getting WwiseCatalogueUtils instance", e);
        }
    }

    @Override
    public void registerAKGameObject(AKGameObject akGameObject) {
        // Registering an object that is already registered throws instead of giving it a second
        // ID.
        if (akGameObject.isRegistered()) {
            throw new GdxRuntimeException("Trying to register game object twice");
        }
        long id;
        // The value -1 means the object has no ID yet. For example, with the counter at 5 the
        // object gets 5 and the counter moves to 6. An object that already has an ID keeps it and
        // the counter does not move.
        if (akGameObject.getAkGameObjectID() == -1) {
            id = globalRollingID++;
        } else {
            id = akGameObject.getAkGameObjectID();
        }
        JWise.a().registerGameObject(id, akGameObject.getReferenceName());
        akGameObject.registered(id);
    }

    @Override
    public void resume() {

        if (Gdx.app.getType() == Application.ApplicationType.Android ||
                Gdx.app.getType() == Application.ApplicationType.Desktop) {
            // Uses the same platform check as pause(), so only Android and desktop suspend and
            // wake.
            JWise.a().wakeupFromSuspend();
        }
    }

    @Override
    public void setMusicMute(boolean mute) {
        // Muting is done by posting an event on GLOBAL, which the banks must handle.
        if (mute) {
            postEvent(GLOBAL, WwiseCatalogue.EVENTS.MUSIC_OFF);
        } else {
            postEvent(GLOBAL, WwiseCatalogue.EVENTS.MUSIC_ON);
        }
    }

    @Override
    public void setPosition(AKGameObject akGameObject, float x, float y, float z) {
        // Unlike postEvent, this sends the object's ID without checking whether it is registered.
        JWise.a().setPosition(akGameObject.getAkGameObjectID(), x, y, z);
    }

    @Override
    public void setRTPCValue(String rtpcName, float value, AKGameObject akGameObject) {
        // The parameter is named by a string, not by a catalogue ID.
        JWise.a().setRTPCValue(rtpcName, value, akGameObject.getAkGameObjectID());
    }

    @Override
    public void setSfxMute(boolean mute) {
        if (mute) {
            postEvent(GLOBAL, WwiseCatalogue.EVENTS.SFX_OFF);
        } else {
            postEvent(GLOBAL, WwiseCatalogue.EVENTS.SFX_ON);
        }
    }

    @Override
    public void sleepTime(long ns) {
        JWise.a().sleepTime(ns);
    }

    @Override
    public void unregisterAKGameObject(AKGameObject akGameObject) {
        // The message says "twice", but it fires for any object that is not registered, including
        // one that never was.
        if (!akGameObject.isRegistered()) {
            throw new GdxRuntimeException("Trying to un-register game object twice");
        }
        JWise.a().unregisterGameObject(akGameObject.getAkGameObjectID());
        akGameObject.unregistered();
    }

    @Override
    public void update() {
        // Forwards one engine update to JWise.
        JWise.a().update();
    }
}
