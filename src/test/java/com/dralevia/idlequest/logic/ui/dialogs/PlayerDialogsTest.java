/*
 * Drives the player dialogs of a restarted saved game: idle coins, settings, the merchant's offer
 * and the double-coins offer. dialog() names the current dialog's class or "none". count reads
 * live balances, which tests compare with the inherited saved(). tapMerchant centres the camera on
 * the first merchant and taps just above it. The merchant ad tests first run the wall-clock timers
 * that are due with skipTimers. MathUtils' random seed or an ad marked unavailable set which path
 * the merchant takes.
 */
package com.dralevia.idlequest.logic.ui.dialogs;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.ui.UiTestBase;
import com.dralevia.idlequest.logic.ui.widgets.CostButton;
import com.dralevia.idlequest.logic.ui.widgets.DoubleCoinsOffer;
import com.dralevia.idlequest.logic.utils.Currency;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;

public class PlayerDialogsTest extends UiTestBase {

    private static String dialog() {
        return read(() -> {
            SimpleDialog d = API.Instance().getUIStage().getCurrentDialog();
            return d == null ? "none" : d.getClass().getSimpleName();
        });
    }

    private static int count(Currency currency) {
        return read(() -> API.Instance().SaveData.getCurrencyCount(currency));
    }

    private static Button button(String caption) {
        // The caption's text actor must sit directly in its button, since its parent is cast to
        // Button.
        return read(() -> (Button) text(API.Instance().getUIStage().getRoot(), caption).getParent());
    }

    private static void tapMerchant() {
        // The camera moves onto the merchant before the tap, so the tapped point, half a unit
        // above its position, is on screen.
        tapWorld(read(() -> {
            Vector2 p = API.Instance().GameData.getMerchantList().first().getPosition();
            API.Instance().World.getCameraControl().setTo(p.x, p.y);
            return new Vector2(p.x, p.y + 0.5f);
        }));
        Play.advance(0.5f);
    }

    @Test
    public void idleCoinsAreCollectedOnceAndSaved() {
        // 500 pending coins at start make the IdleTimeDialog open after the restart.
        startReturning(data -> data.pendingCoins = 500);
        assertEquals("IdleTimeDialog", dialog());
        tapText("Collect");
        assertEquals("none", dialog());
        assertEquals(500, count(Currency.COINS));
        assertEquals(0, saved().pendingCoins);
        // Collecting clears the pending coins and stores the 500 coins in the save.
        assertEquals(500, saved().currencies.get(Currency.COINS, 0));
    }

    @Test
    public void theIdleVideoIsOfferedOnceAnAdIsReadyAndItsRewardDoublesTheCoins() {
        startReturning(data -> data.pendingCoins = 500);
        // The video button is enabled only once an ad is ready.
        assertFalse(button("Video x2").isDisabled());
        tapText("Video x2");
        assertEquals("none", dialog());
        // The reward doubles the 500 pending coins to 1000.
        assertEquals(1000, count(Currency.COINS));
        assertEquals(0, saved().pendingCoins);
    }

    @Test
    public void settingsToggleMusicAndSfxMute() {
        // With 9 pending coins no idle dialog opens, so the burger button can be tapped right
        // away.
        startReturning(data -> data.pendingCoins = 9);
        assertEquals("none", dialog());
        tap(() -> API.Instance().getUIStage().getGameUI().getBurgerButton());
        assertEquals("SettingsDialog", dialog());
        // Both toggles are tapped to mute; Music is then tapped again and ends unmuted.
        tapText("Music ON");
        tapText("Sfx ON");
        assertTrue(read(() -> API.Instance().SaveData.isMusicMuted() && API.Instance().SaveData.isSfxMuted()));
        tapText("Music ON");
        tapText("Okay");
        assertEquals("none", dialog());
        tap(() -> API.Instance().getUIStage().getGameUI().getBurgerButton());
        // On reopening, the toggles show the stored state: Sfx checked as muted, Music unchecked.
        assertTrue(button("Sfx ON").isChecked());
        assertFalse(button("Music ON").isChecked());
    }

    @Test
    public void theMerchantSellsGemsForCoinsThenRestsUntilItsCoolDownEnds() {
        startReturning(data -> data.currencies.put(Currency.COINS, 75));
        tapMerchant();
        assertEquals("MerchantOfferDialog", dialog());
        tap(() -> find(API.Instance().getUIStage().getMerchantOfferDialog(), CostButton.class).first());
        // The first offer takes 75 - 15 = 60 coins for 2 rare gems.
        assertEquals(15, count(Currency.COINS));
        assertEquals(2, count(Currency.RARE_GEM));
        Play.advance(5);
        // After five seconds the save also holds the 2 rare gems.
        assertEquals(2, saved().currencies.get(Currency.RARE_GEM, 0));
        tapMerchant();
        // During its cool-down the merchant opens no dialog when tapped.
        assertEquals("none", dialog());
    }

    @Test
    public void withFewCoinsTheMerchantGivesAFreeDealAfterAnAd() {
        startReturning(data -> data.currencies.put(Currency.COINS, 20));
        skipTimers(1);
        // The seed fixes the merchant's random deal; with seed 1 the ad gives 5 rare gems and the
        // 20 coins stay untouched.
        Play.onGameThread(() -> MathUtils.random.setSeed(1));
        tapMerchant();
        tapText("Watch Ad");
        assertEquals("none", dialog());
        assertEquals(20, count(Currency.COINS));
        assertEquals(5, count(Currency.RARE_GEM));
    }

    /** With no ad to show, the merchant leaves a notice and closes; once the notice is closed, taps reach the game. */
    @Test
    public void afterTheMerchantsNoAdsNoticeTapsReachTheGame() {
        startReturning(data -> data.currencies.put(Currency.COINS, 20));
        skipTimers(1);
        // Marks the merchant deal's ad as unavailable, so "Watch Ad" leads to the notice instead
        // of a reward.
        Play.onGameThread(() -> API.Instance().getUIStage().getMerchantOfferDialog().adUnavailable("merchantDeal"));
        tapMerchant();
        tapText("Watch Ad");
        tapText("Okay");
        tapMerchant();
        // The offer opens again, so the closed notice no longer blocks world taps.
        assertEquals("MerchantOfferDialog", dialog());
    }

    @Test
    public void doubleCoinsAreFreeTheFirstTimeThenComeWithAnAdForFiveMinutes() {
        startReturning(data -> { });
        tap(() -> find(API.Instance().getUIStage().getGameUI(), DoubleCoinsOffer.class).first());
        assertEquals("ConfirmDialog", dialog());
        // The first use is free: confirming enables double drops without an ad and saves
        // doubleCoinsUsed.
        tapText("Double!");
        assertTrue(read(() -> API.Instance().SaveData.isDoubleDropEnabled()));
        assertTrue(saved().doubleCoinsUsed);
        tap(() -> find(API.Instance().getUIStage().getGameUI(), DoubleCoinsOffer.class).first());
        // While double drops run, a tap on the offer opens no dialog.
        assertEquals("none", dialog());

        // Moves the enable time 600 001 ms back, so by the next frame double drops have ended.
        Play.onGameThread(() -> API.Instance().SaveData.get().doubleCoinsEnableTime -= 600_001);
        Play.advance(0.5f);
        assertFalse(read(() -> API.Instance().SaveData.isDoubleDropEnabled()));
        tap(() -> find(API.Instance().getUIStage().getGameUI(), DoubleCoinsOffer.class).first());
        // The second offer asks for an ad before confirming.
        assertTrue(read(() -> text(API.Instance().getUIStage().getRoot(), "Watch an ad to double all coin drops from enemies for 5 minutes") != null));
        tapText("Double!");
        assertTrue(read(() -> API.Instance().SaveData.isDoubleDropEnabled()));
    }
}
