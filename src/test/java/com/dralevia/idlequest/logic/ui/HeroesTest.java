/*
 * Checks deploying and undeploying heroes from the heroes list by tapping a row's buttons. Before
 * the restart, a random common hero joins the warrior. party() joins the saved party list with the
 * live party's hero count, so every assertion checks that the save and the world agree.
 */
package com.dralevia.idlequest.logic.ui;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.logic.ui.BottomBar.PageName;
import com.dralevia.idlequest.logic.ui.tabs.HeroListPane;
import com.dralevia.idlequest.logic.ui.widgets.HeroRowGeneralWidget;
import com.dralevia.idlequest.logic.utils.Rarity;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;

import java.util.function.Function;
import java.util.function.Supplier;

public class HeroesTest extends UiTestBase {

    /** Rows of owned heroes, in the heroes list's order. */
    private static final int WARRIOR = 0, ARCHER = 1;

    private static Supplier<Actor> button(int row, Function<HeroRowGeneralWidget, Actor> which) {
        // The row is fetched again on each tap, so the tap still finds it after the list is
        // rebuilt.
        return () -> which.apply(((HeroListPane) bar().getContentMap().get(PageName.HEROES)).getWidgets().get(row));
    }

    private static String party() {
        // Reads for example "[warrior, archer] 2": the saved id list, then the live party size.
        return read(() -> API.Instance().SaveData.get().party + " " + API.Instance().World.getParty().getHeroes().size);
    }

    private void startWithArcher() {
        startReturning(data -> API.Instance().SaveData.createRandomHero(Rarity.COMMON));
        tapTab(PageName.HEROES);
    }

    @Test
    public void deployAddsAnOwnedHeroToThePartyAndUndeployTakesItOut() {
        startWithArcher();
        assertEquals(2, (int) read(() -> ((HeroListPane) bar().getCurrentPane()).getWidgets().size));
        tap(button(ARCHER, HeroRowGeneralWidget::getDeployButton));
        // Deploying appends the archer after the warrior, and the party slot at index 1 then shows
        // it.
        assertEquals("[warrior, archer] 2", party());
        assertEquals("archer", read(() -> ((HeroListPane) bar().getCurrentPane()).getSlots().get(1).getHeroId()));
        tap(button(WARRIOR, HeroRowGeneralWidget::getUnDeployButton));
        assertEquals("[archer] 1", party());
    }

    @Test
    public void theLastHeroAndAHeroBelowThirtyPercentHpCannotBeUndeployed() {
        startWithArcher();
        // The warrior is the only party member, so the undeploy tap leaves the party as it was.
        tap(button(WARRIOR, HeroRowGeneralWidget::getUnDeployButton));
        assertEquals("[warrior] 1", party());
        Play.onGameThread(() -> {
            HeroCharacter warrior = API.Instance().World.getParty().findHero("warrior");
            // From full hp, taking three quarters leaves 25%, under the thirty percent of the
            // test's name.
            warrior.damage(warrior.getHp() * 0.75f, null);
        });
        // the list is rebuilt on the party's change, with the warrior hurt
        tap(button(ARCHER, HeroRowGeneralWidget::getDeployButton));
        // The hurt warrior's undeploy is refused, so both heroes stay in the party.
        tap(button(WARRIOR, HeroRowGeneralWidget::getUnDeployButton));
        assertEquals("[warrior, archer] 2", party());
    }
}
