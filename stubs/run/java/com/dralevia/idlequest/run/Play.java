package com.dralevia.idlequest.run;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.brivino.api.ApiClient;
import com.brivino.server.SupportServer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.baseline.AndroidLauncher;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Starts the game: builds AndroidLauncher under Robolectric (the Android host here), lets it play
 * for the given seconds, tapping the screen at the given points, and prints what the screen holds.
 * Arguments: seconds, then any number of x,y taps in 720x1280 screen pixels.
 */
public class Play {

    public static void main(String[] args) {
        // Robolectric loads the game in a class loader of its own, so arguments go by property
        System.setProperty("play.args", String.join(" ", args));
        Result result = new JUnitCore().run(Game.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Starts the game for a test: builds AndroidLauncher, waits for create(), and leaves the
     * frames to advance(), so that the test decides how much game time passes.
     */
    public static ActivityController<AndroidLauncher> start() {
        ShadowAndroidApplication.manualFrames = true;
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        // Twice: the first may run in one batch with what create() posted (the saved tutorial step).
        onGameThread(() -> { });
        onGameThread(() -> { });
        return controller;
    }

    /** Plays the given game seconds at 30 frames a second, on the game thread. */
    public static void advance(float seconds) {
        onGameThread(() -> {
            for (int i = 0; i < seconds * 30; i++) API.Instance().GameScreen.render(1 / 30f);
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends a game started by start(): its modules are disposed and the activity destroyed. */
    public static void stop(ActivityController<AndroidLauncher> controller) {
        controller.destroy();
        // the game thread has ended with the activity
        API.Instance().dispose();
    }

    /** Lets the game run for the given seconds while the Android main thread does its work. */
    public static void play(float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Runs code on the game thread and waits for it; what it throws is thrown here. */
    public static void onGameThread(Runnable runnable) {
        read(() -> {
            runnable.run();
            return null;
        });
    }

    /** The supplier's value, got on the game thread; what it throws is thrown here, not in the game loop. */
    @SuppressWarnings("unchecked")
    public static <T> T read(Supplier<T> work) {
        Object[] out = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                out[0] = work.get();
            } catch (RuntimeException | Error e) {
                out[1] = e;
            } finally {
                done.countDown();
            }
        });
        long end = System.currentTimeMillis() + 120_000;
        try {
            while (!done.await(20, TimeUnit.MILLISECONDS)) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) throw new IllegalStateException("the game thread is not running");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (out[1] instanceof Error) throw (Error) out[1];
        if (out[1] != null) throw (RuntimeException) out[1];
        return (T) out[0];
    }

    /** A tap on the screen at x, y (pixels from the top left), fed to the game's input. */
    public static void tap(int x, int y) {
        onGameThread(() -> {
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown(x, y, 0, 0);
            input.touchUp(x, y, 0, 0);
        });
    }

    /** What the screen holds: the party, the NPCs on the map and every text shown. */
    public static String describe() {
        StringBuilder out = new StringBuilder();
        onGameThread(() -> {
            API api = API.Instance();
            out.append("Currencies: ").append(api.SaveData.get().currencies).append('\n');
            out.append("Checkpoint: ").append(api.SaveData.getCurrentCheckpoint()).append('\n');
            out.append("Party:\n");
            for (HeroCharacter hero : api.World.getParty().getHeroes()) {
                out.append("  ").append(hero.getId()).append(" HP ").append((int) hero.getHp())
                        .append('/').append((int) hero.getMaxHP(api.SaveData.getHeroLevel(hero.getId()))).append('\n');
            }
            out.append("NPCs on the map:\n");
            for (Character character : api.World.getCharacters()) {
                if (!(character instanceof HeroCharacter) && !character.isDead()) {
                    out.append("  ").append(character.getId()).append(" HP ").append((int) character.getHp()).append('\n');
                }
            }
            out.append("Open dialog: ").append(api.uiStage.getCurrentDialog() == null ? "none"
                    : api.uiStage.getCurrentDialog().getClass().getSimpleName()).append('\n');
            out.append("Texts on screen:\n");
            texts(api.uiStage.getRoot(), out);
        });
        return out.toString();
    }

    private static void texts(Actor actor, StringBuilder out) {
        if (!actor.isVisible()) return;
        if (actor instanceof Label && ((Label) actor).getText().length > 0) {
            out.append("  ").append(((Label) actor).getText().toString().replaceAll("\\[[^\\]]*\\]", "")).append('\n');
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) texts(child, out);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Game {
        @Test
        public void run() throws Exception {
            SupportServer support = SupportServer.start();
            System.setProperty(ApiClient.BASE_URL_PROPERTY, support.getBaseUrl());
            String[] arguments = System.getProperty("play.args", "").trim().split("\\s+");
            float seconds = arguments[0].length() > 0 ? Float.parseFloat(arguments[0]) : 10;
            Robolectric.buildActivity(AndroidLauncher.class).setup();
            play(Math.min(2, seconds));
            for (int i = 1; i < arguments.length; i++) {
                String[] point = arguments[i].split(",");
                tap(Integer.parseInt(point[0]), Integer.parseInt(point[1]));
                play(0.5f);
            }
            play(Math.max(0, seconds - 2));
            System.out.println(describe());
            support.stop();
        }
    }
}
