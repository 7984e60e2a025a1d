/*
 * Stores the game's modules as public fields on one process-wide instance. Instance() creates it
 * on first use with the minimal modules: events, platform utils, analytics and network. init()
 * adds the rest, with audio last. Each module passed through register that implements Disposable
 * is kept in a list. dispose() disposes them in registration order, clears two static leftovers
 * and resets the instance, so the next Instance() call builds a fresh one with only the minimal
 * modules.
 */
package com.dralevia.idlequest.api;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.dralevia.idlequest.EntitySystem;
import com.dralevia.idlequest.audio.IWwiseController;
import com.dralevia.idlequest.audio.WwiseController;
import com.dralevia.idlequest.events.AnalyticsEventManager;
import com.dralevia.idlequest.events.EventModule;
import com.dralevia.idlequest.logic.DebugRenderer;
import com.dralevia.idlequest.logic.PathFinder;
import com.dralevia.idlequest.logic.World;
import com.dralevia.idlequest.logic.data.GameData;
import com.dralevia.idlequest.logic.data.SaveData;
import com.dralevia.idlequest.logic.effects.Effects;
import com.dralevia.idlequest.logic.effects.TextFlyEffects;
import com.dralevia.idlequest.logic.ui.UIStage;
import com.dralevia.idlequest.logic.ui.widgets.ToastWidget;
import com.dralevia.idlequest.platform.PlatformUtils;
import com.dralevia.idlequest.render.Render;
import com.dralevia.idlequest.resources.Resources;
import com.dralevia.idlequest.screens.GameScreen;
import com.dralevia.idlequest.utils.NetworkConnectivity;

/**
 * Module storage
 */
public class API implements Disposable {

    //statics
    private static API api = null;

    /**
     * Fields set in init() stay null until init() runs. No method here assigns GameScreen or
     * uiStage.
     */
    public Render Render;
    public Resources Resources;
    public World World;
    public DebugRenderer Debug;
    public PathFinder Pathfinder;
    public GameScreen GameScreen;
    public EventModule Events;
    public EntitySystem EntitySystem;
    public UIStage uiStage;
    public PlatformUtils PlatformUtils;
    public Effects Effects;
    public GameData GameData;
    public SaveData SaveData;
    public IWwiseController Audio;
    public com.dralevia.idlequest.events.AnalyticsEventManager AnalyticsEventManager;
    public NetworkConnectivity Network;
    /**
     * Keeps registration order, which is also the order dispose() releases modules in.
     */
    private Array<Disposable> disposables = new Array<>();

    /**
     * Package-private constructor
     */
    API () {}

    /**
     * Retrieves instance of a class
     */
    public static API Instance () {
        // After dispose() sets api back to null, this branch runs again and yields an instance
        // without the modules from init().
        if (api == null) {
            api = new API();
            // api is assigned before initMinimal runs, so a module constructor that calls
            // Instance() gets this same object instead of creating another.
            api.initMinimal();
        }

        return api;
    }

    /**
     * Dispose additional static resources
     */
    private void disposeAdditionals() {
        ToastWidget.dispose();
        // Drops the free objects held by the shared pool for TextFlyEffects.Text.
        Pools.get(TextFlyEffects.Text.class).clear();
    }

    /**
     * Provides soundbank path for wwise lib depending on a platform
     *
     * @return soundbank base path str
     */
    private String getSoundbankPath() {
        String path;

        // Android, macOS and Windows get a relative folder, while iOS gets an absolute path. Any
        // other desktop or platform gets the literal text "null", not a null reference.
        switch (Gdx.app.getType()) {
            case Android:
                path = "soundbanks/Android";
                break;
            case Desktop:
                if (SharedLibraryLoader.isMac) {
                    path = "soundbanks/Mac";
                } else if (SharedLibraryLoader.isWindows) {
                    path = "soundbanks/Windows";
                } else {
                    path = "null";
                }
                break;
            case iOS:
                // Resolves the internal folder to an absolute file path before it is handed to the
                // audio engine.
                path = Gdx.files.internal("soundbanks/iOS").file().getAbsolutePath();
                break;
            default:
                path = "null";
        }

        return path;
    }

    /**
     * Add all minimal modules required
     */
    private void initMinimal() {
        // Events is built first, so the modules created after it, including the audio classes from
        // init(), can register listeners on it.
        Events = register(new EventModule());
        PlatformUtils = register(new PlatformUtils<>());
        AnalyticsEventManager = register(new com.dralevia.idlequest.events.AnalyticsEventManager());
        Network = register(new NetworkConnectivity());
    }

    /**
     * Register disposables
     */
    private <T> T register(T object) {
        // Objects that are not Disposable are returned but not tracked. Registering the same
        // object twice would dispose it twice.
        if (object instanceof Disposable) {
            disposables.add((Disposable) object);
        }

        return object;
    }

    @Override
    public void dispose() {
        // Minimal modules are disposed first, then init()'s modules in order, with audio last.
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
        this.disposeAdditionals();

        api = null;
    }

    /**
     * Returns analytics events func
     *
     * @return AnalyticsEventManager
     */
    public AnalyticsEventManager getAnalyticsEventManager() {
        return this.AnalyticsEventManager;
    }

    /**
     * Returns instance of UIStage
     * @return UIStage
     */
    public UIStage getUIStage () {
        return uiStage;
    }

    /**
     * Calling this twice would create and register a second set of every module.
     */
    public void init () {
        this.Render = register(new Render());
        this.Resources = register(new Resources());
        this.Debug = register(new DebugRenderer());
        this.Pathfinder = register(new PathFinder());
        this.World = register(new World());
        this.EntitySystem = register(new EntitySystem());
        this.Effects = register(new Effects());
        this.GameData = register(new GameData());
        this.SaveData = register(new SaveData());
        // WwiseController's constructor uses Events and creates the ActionAudioManager, so it
        // relies on initMinimal having already run.
        this.Audio = register(new WwiseController(getSoundbankPath()));
    }
}
