/*
 * Checks the summon and party-upgrade panes by tapping CostButtons and reading the balances from
 * the UI's CurrencyWidgets. values walks the stage's actor tree depth-first and joins each
 * currency widget's value. topBar therefore lists the balances in drawing order. Summons are
 * checked until the gems run out and the button turns disabled; upgrades are checked by the
 * warrior's level, the coins left and the screen text.
 */
package com.dralevia.idlequest.logic.ui;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.ui.BottomBar.PageName;
import com.dralevia.idlequest.logic.ui.tabs.HeroListPane;
import com.dralevia.idlequest.logic.ui.widgets.CostButton;
import com.dralevia.idlequest.logic.ui.widgets.CurrencyWidget;
import com.dralevia.idlequest.logic.utils.Currency;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;

public class SummonUpgradeTest extends UiTestBase {

    /** The balances the top bar shows: coins, basic gems, rare gems. */
    private static String topBar() {
        return read(() -> values(API.Instance().getUIStage().getRoot()).trim());
    }

    private static String values(Actor actor) {
        // Recursion stops at a currency widget, so its own children are never searched.
        if (actor instanceof CurrencyWidget) return ((CurrencyWidget) actor).getValue() + " ";
        String out = "";
        // Any other non-group actor adds nothing to the string.
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) out += values(child);
        return out;
    }

    /** Taps the summon of the rarity at index: common, rare, epic. */
    private static void summon(int index) {
        // find returns the buttons in drawing order, so the index picks the rarity.
        tap(() -> find(bar().getContentMap().get(PageName.SUMMON), CostButton.class).get(index));
    }

    private static int owned() {
        return read(() -> API.Instance().SaveData.get().heroes.size);
    }

    @Test
    public void summonsSpendGemsForNewHeroesUntilThePlayerCannotPay() {
        startReturning(data -> { });
        tapTab(PageName.SUMMON);
        summon(0);
        // After one common summon the bar reads 0 coins, 3 basic gems and 0 rare gems.
        assertEquals("0 3 0", topBar());
        assertTrue(Play.describe().contains("New hero: "));
        summon(1);
        // A rare summon and one more common summon use up all the gems, leaving three owned
        // heroes: the warrior and two new ones.
        summon(0);
        assertEquals("0 0 0", topBar());
        assertEquals(3, owned());
        // With nothing left to pay, the summon adds no hero and the common button shows as
        // disabled.
        summon(0);
        assertEquals(3, owned());
        assertTrue(read(() -> find(bar().getCurrentPane(), CostButton.class).first().isDisabled()));
        tapTab(PageName.HEROES);
        assertEquals(3, (int) read(() -> ((HeroListPane) bar().getCurrentPane()).getWidgets().size));
    }

    @Test
    public void anUpgradeSpendsCoinsForTheNextLevelWhileThePlayerCanPay() {
        startReturning(data -> data.currencies.put(Currency.COINS, 25));
        tapTab(PageName.PARTY);
        // Three taps on the first cost button spend 25 - 4 = 21 coins and leave the warrior at
        // level 3.
        for (int i = 0; i < 3; i++) tap(() -> find(bar().getCurrentPane(), CostButton.class).first());
        assertEquals(3, (int) read(() -> API.Instance().SaveData.getHeroLevel("warrior")));
        assertEquals("4 6 0", topBar());
        assertTrue(Play.describe().contains("Level 3"));
    }
}
