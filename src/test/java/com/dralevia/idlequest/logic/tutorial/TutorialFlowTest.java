/*
 * Plays the first-run tutorial through its steps and checks the step saved after each one. It also
 * covers a player who merges early, one who returns mid-tutorial or past it, and the one-time soft
 * tip after a respawn. Steps move on through UI actions: tab clicks, deploying a hero, dragging
 * one inventory slot onto another, and equipping an item.
 */
package com.dralevia.idlequest.logic.tutorial;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.CollectItemCommand;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.logic.ui.BottomBar.PageName;
import com.dralevia.idlequest.logic.ui.TextBubble;
import com.dralevia.idlequest.logic.ui.UiTestBase;
import com.dralevia.idlequest.logic.ui.tabs.EquipPane;
import com.dralevia.idlequest.logic.ui.tabs.HeroListPane;
import com.dralevia.idlequest.logic.ui.tabs.InventoryPane;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;

import java.util.function.Supplier;

public class TutorialFlowTest extends UiTestBase {

    /**
     * A touch on the actor itself: the harness plays no frame while the game starts, so the
     * cinematic's timers may slide the tab buttons in before their first layout.
     */
    private static void click(Supplier<Actor> target) {
        Play.onGameThread(() -> {
            Actor actor = target.get();
            Stage stage = actor.getStage();
            Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            InputEvent down = new InputEvent();
            down.setType(InputEvent.Type.touchDown);
            down.setStage(stage);
            down.setStageX(at.x);
            down.setStageY(at.y);
            actor.fire(down);
            // stage.touchUp takes screen coordinates, so the stage point is converted in place
            // before the release; the press went straight to the actor, with stage coordinates set
            // on the event.
            stage.stageToScreenCoordinates(at);
            stage.touchUp((int) at.x, (int) at.y, 0, 0);
        });
        Play.advance(0.5f);
    }

    private static HeroListPane heroes() {
        return (HeroListPane) bar().getContentMap().get(PageName.HEROES);
    }

    private static InventoryPane inventory() {
        return (InventoryPane) bar().getContentMap().get(PageName.INVENTORY);
    }

    private static boolean tipShown() {
        return read(() -> {
            Array<Actor> actors = API.Instance().getUIStage().getRoot().getChildren();
            // Only the root's direct children are checked for a TextBubble.
            for (int i = 0; i < actors.size; i++) if (actors.get(i) instanceof TextBubble) return true;
            return false;
        });
    }

    private static void respawn() {
        Play.onGameThread(() -> {
            Array<HeroCharacter> heroes = API.Instance().World.getParty().getHeroes();
            // A huge hit kills every hero; the 2.5 s that follow pass the time the revive dialog
            // ignores taps, before Restart Run is tapped.
            for (int i = 0; i < heroes.size; i++) heroes.get(i).damage(1e9f, null);
        });
        Play.advance(2.5f);
        tapText("Restart Run");
        skipTimers(1);
        skipTimers(1);
    }

    @Test
    public void aNewPlayerIsLedThroughEveryStepInOrderAndEachIsSaved() {
        // Seeds the shared generator before the game starts, so the random draws from the start on
        // follow seed 1.
        MathUtils.random.setSeed(1);
        game = Play.start();
        skipTimers(9);
        assertEquals(1, saved().tutorialStep);
        for (int i = 0; i < 60 && saved().tutorialStep < 2; i++) Play.advance(1);
        assertEquals(2, saved().tutorialStep);

        // Opening the Heroes tab, deploying the second hero and clicking the tab again ends step 2
        // with two heroes in the party.
        click(() -> bar().getButtonMap().get(PageName.HEROES));
        click(() -> heroes().getWidgets().get(1).getDeployButton());
        click(() -> bar().getButtonMap().get(PageName.HEROES));
        assertEquals(3, saved().tutorialStep);
        assertEquals(2, read(() -> API.Instance().World.getParty().getHeroes().size).intValue());

        // The merge step starts once the world is force-paused; after one timer, dragging slot (1,
        // 0) onto (0, 0) completes it.
        for (int i = 0; i < 60 && !read(() -> API.Instance().World.isForcePaused()); i++) Play.advance(1);
        skipTimers(1);
        drag(() -> inventory().getSlot(1, 0), () -> inventory().getSlot(0, 0));
        assertEquals(4, saved().tutorialStep);

        // Picking a hero slot, its first equip slot and then the first item in the select dialog
        // moves the saved step from 4 to 8 and enables the Inventory tab.
        click(() -> bar().getButtonMap().get(PageName.HEROES));
        click(() -> heroes().getSlots().first());
        click(() -> ((EquipPane) bar().getContentMap().get(PageName.EQUIP)).getEquipSlots().first());
        click(() -> API.Instance().getUIStage().getInventorySelectDialog().getSlotArray().first());
        assertEquals(8, saved().tutorialStep);
        assertFalse(read(() -> bar().getButtonMap().get(PageName.INVENTORY).isDisabled()));
    }

    @Test
    public void aMergeBeforeTheHintShowsEndsTheMergeStepWithNoHint() {
        // The profile resumes at step 3 with two lamb chops collected, so the merge can happen
        // before any hint is shown.
        startReturning(data -> {
            data.tutorialStep = 3;
            CollectItemCommand.fire("lamb-chop", 0);
            CollectItemCommand.fire("lamb-chop", 0);
        });
        drag(() -> inventory().getSlot(1, 0), () -> inventory().getSlot(0, 0));
        assertEquals(4, saved().tutorialStep);
        skipTimers(1);
        assertFalse(tipShown());
    }

    @Test
    public void aReturningPlayerResumesAtTheSavedStepAndPastStepSevenSeesNone() {
        // Resuming at step 2 keeps the two heroes and shows the deploy hint again.
        startReturning(data -> data.tutorialStep = 2);
        assertEquals(2, saved().tutorialStep);
        assertEquals(2, read(() -> API.Instance().SaveData.getActiveHeroCount()).intValue());
        assertTrue(read(() -> text(API.Instance().getUIStage().getRoot(), "Add your hero to the party") != null));
        Play.stop(game);

        // Without a change to the saved step, no tutorial manager exists, and the Heroes tab and
        // burger button are usable.
        startReturning(data -> { });
        assertNull(read(() -> API.Instance().GameScreen.getTutorialManager()));
        assertFalse(read(() -> bar().getButtonMap().get(PageName.HEROES).isDisabled()));
        assertTrue(read(() -> API.Instance().getUIStage().getGameUI().getBurgerButton().isVisible()));
    }

    @Test
    public void aSoftTipShowsOnceAndItsStateIsSaved() {
        startReturning(data -> { });
        respawn();
        assertTrue(tipShown());
        Play.advance(4);
        // Four seconds after it shows, the soft respawn tip is saved as state 1 and removed; later
        // respawns, even after a restart that reloads the save, no longer show it.
        assertEquals(1, (int) saved().softTutorialStates.get("soft_respawn"));
        assertFalse(tipShown());
        respawn();
        assertFalse(tipShown());

        Play.stop(game);
        game = Play.start();
        Play.advance(0.5f);
        respawn();
        assertFalse(tipShown());
    }
}
