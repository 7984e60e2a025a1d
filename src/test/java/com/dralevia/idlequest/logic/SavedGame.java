package com.dralevia.idlequest.logic;

import static com.dralevia.idlequest.run.Play.read;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Json;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.baseline.AndroidLauncher;
import com.dralevia.idlequest.logic.data.PlayerData;
import com.dralevia.idlequest.run.Play;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.function.Supplier;

/** A game started on a saved profile past the tutorial, and taps on world points and widgets. */
public abstract class SavedGame {

    protected ActivityController<AndroidLauncher> game;

    @After
    public void tearDown() {
        Play.stop(game);
    }

    /**
     * The fields (JSON, ending in a comma) override those of a party of a level 5 warrior and archer.
     * No frame has run yet: the party has no target and the UI is not laid out.
     */
    protected void start(String fields) {
        writeSave("{tutorialStep:8,checkpointCounter:2,lastSaveTime:" + System.currentTimeMillis() + ",playerSpells:{zap:1},party:[warrior,archer],"
                + "heroes:{warrior:{level:5,cards:1},archer:{level:5,cards:1}}," + fields + "}");
        game = Play.start();
        Play.onGameThread(() -> MathUtils.random.setSeed(1));
    }

    protected static void writeSave(String json) {
        Properties prefs = new Properties();
        prefs.setProperty("main", json);
        try (OutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "idlequest"))) {
            prefs.storeToXML(out, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the game wrote to its preferences. */
    protected static PlayerData saved() {
        return read(() -> new Json().fromJson(PlayerData.class, Gdx.app.getPreferences("idlequest").getString("main")));
    }

    /** A tap on the screen where the game camera shows this world point. */
    protected static void tapWorld(Vector2 point) {
        Vector2 screen = read(() -> screenPoint(point));
        Play.tap(Math.round(screen.x), Math.round(screen.y));
    }

    /** Where the game camera shows this world point, in pixels from the screen's top left. On the game thread. */
    protected static Vector2 screenPoint(Vector2 point) {
        Vector2 screen = API.Instance().Render.gameViewport.project(new Vector2(point));
        return screen.set(screen.x, API.Instance().Render.gameViewport.getScreenHeight() - screen.y);
    }

    /** The middle of the actor in screen pixels. On the game thread. */
    protected static Vector2 screenCenter(Actor actor) {
        return API.Instance().uiStage.stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    /** Taps the middle of the actor as a player would, then plays half a second. */
    protected static void tap(Supplier<Actor> actor) {
        Vector2 at = read(() -> screenCenter(actor.get()));
        Play.tap(Math.round(at.x), Math.round(at.y));
        Play.advance(0.5f);
    }

    /** Taps the visible label that shows the text (a button's caption). */
    protected static void tapText(String text) {
        tap(() -> text(API.Instance().uiStage.getRoot(), text));
    }

    protected static Actor text(Actor actor, String text) {
        if (!actor.isVisible()) return null;
        if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return actor;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = text(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
