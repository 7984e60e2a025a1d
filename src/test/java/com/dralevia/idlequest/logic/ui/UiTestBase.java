package com.dralevia.idlequest.logic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.SavedGame;
import com.dralevia.idlequest.logic.data.PlayerData;
import com.dralevia.idlequest.run.Play;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Starts a returning player (tutorial done, saved as the game saves) and plays the UI by screen taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class UiTestBase extends SavedGame {

    /** A first run saves the tutorial done and setup applied; the game restarts from that save. */
    protected void startReturning(Consumer<PlayerData> setup) {
        game = Play.start();
        Play.onGameThread(() -> {
            PlayerData data = API.Instance().SaveData.get();
            data.tutorialStep = 8;
            setup.accept(data);
            API.Instance().SaveData.forceSave();
        });
        Play.stop(game);
        game = Play.start();
        Play.advance(0.5f);
    }

    protected static BottomBar bar() {
        return API.Instance().getUIStage().getGameUI().getBottomBar();
    }

    protected static void tapTab(BottomBar.PageName page) {
        tap(() -> bar().getButtonMap().get(page));
    }

    /** The actors of the type under the actor, in drawing order. */
    protected static <T extends Actor> Array<T> find(Actor actor, Class<T> type) {
        Array<T> found = new Array<>();
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) found.addAll(find(child, type));
        }
        return found;
    }

    /** A finger drag from one actor to another. */
    protected static void drag(Supplier<Actor> from, Supplier<Actor> to) {
        Play.onGameThread(() -> {
            Vector2 a = screenCenter(from.get()), b = screenCenter(to.get());
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) a.x, (int) a.y, 0, 0);
            input.touchDragged((int) b.x, (int) b.y, 0);
            input.touchUp((int) b.x, (int) b.y, 0, 0);
        });
        Play.advance(0.5f);
    }

    /** Runs the wall-clock timers (ad registration, the cinematic's, the tips') due within the given seconds now. */
    protected static void skipTimers(float seconds) {
        CountDownLatch done = new CountDownLatch(1);
        Timer timer = Timer.instance();
        timer.delay(-(long) (seconds * 1000));
        Timer.post(new Timer.Task() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        while (done.getCount() > 0) Play.play(0.02f);
        // The timer hands over what is due in one pass, in no set order: once that pass is over
        // (the timer's lock is free), one more round on the game thread has run the rest too.
        synchronized (timer) { }
        Play.onGameThread(() -> { });
    }
}
