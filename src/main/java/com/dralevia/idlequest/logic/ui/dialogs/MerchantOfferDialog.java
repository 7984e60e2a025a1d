/*
 * Offers one trade each time it opens: a batch of gems priced in coins and scaled to the player's
 * coin balance or, below 30 coins, a free reward unlocked by a rewarded video. preOpen rolls the
 * deal through generateNewDeal, which stores deal and cost and shows one of two stacked buttons:
 * the coin-priced CostButton when cost is set, the ad button when cost is null. Accepting goes
 * through processDeal, which charges cost if there is one; giveDeal then credits the reward,
 * saves, fires a MerchantDealEvent and starts the element's cooldown. setElement must be called
 * before the dialog opens, because both the roll and the reward read the merchant element.
 */
package com.dralevia.idlequest.logic.ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.dralevia.idlequest.ads.RequesterTicket;
import com.dralevia.idlequest.ads.RewardedAdRequester;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.MerchantDealEvent;
import com.dralevia.idlequest.logic.data.SaveData;
import com.dralevia.idlequest.logic.elements.MerchantElement;
import com.dralevia.idlequest.logic.ui.widgets.CostButton;
import com.dralevia.idlequest.logic.ui.widgets.TextButton;
import com.dralevia.idlequest.logic.utils.Cost;
import com.dralevia.idlequest.logic.utils.Currency;

public class MerchantOfferDialog extends NormalDialog implements RewardedAdRequester {
    private Label textLabel;
    private Image icon;
    /**
     * What the player receives; generateNewDeal sets it together with cost, and processDeal and
     * giveDeal read it.
     */
    private Cost deal;
    private CostButton confirmButton;
    private TextButton rejectButton;
    private TextButton confirmWithAd;
    private MerchantElement merchantElement;
    private RequesterTicket requesterTicket;
    /**
     * Price of the current deal, or null for the free ad-unlocked deal; processDeal charges only
     * when it is non-null.
     */
    private Cost cost;

    /**
     * Set only by the ad callbacks, so it stays false until the delayed registration in build gets
     * an adReady; before that, showAd falls back to an info dialog.
     */
    private boolean adReady;

    @Override
    public void adReady(String placementId) {
        adReady = true;
    }

    @Override
    public void adUnavailable(String placementId) {
        adReady = false;
    }

    @Override
    protected void build () {
        super.build();

        title.setText("Merchant Deal!");


        textLabel = new Label("text", API.Instance().Resources.getBigFontStyle());
        textLabel.setColor(Color.WHITE);
        textLabel.setAlignment(Align.center);
        textLabel.setWrap(true);

        icon = new Image();

        mainContent.add(icon).size(100f).pad(30f).padBottom(0f);
        mainContent.row();
        mainContent.add(textLabel).growX().pad(30f).center();

        // Registration runs on a Timer task one second after build, so requesterTicket stays null
        // until then.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                requesterTicket = API.Instance().PlatformUtils.Ads().registerRequester(MerchantOfferDialog.this, "merchantDeal",  "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            }
        }, 1f);
    }

    @Override
    protected void buildButtons () {
        rejectButton = new TextButton("No Thanks", "red");
        confirmWithAd = new TextButton("Watch Ad", "blue");
        confirmButton = new CostButton();
        // generateNewDeal replaces this cost whenever it rolls a priced deal.
        confirmButton.setCost(Cost.make(Currency.BASIC_GEM, 10));

        rejectButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               close();
            }
        });

        confirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // processDeal returns without effect when coins are short, and the dialog closes
                // either way.
                processDeal();

                close();
            }
        });
        confirmWithAd.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // showAd only requests the video; the reward arrives later through rewardGranted,
                // after close has already run here.
                showAd();

                close();
            }
        });

        // Both confirm buttons share one cell by stacking; generateNewDeal hides one of them, so
        // only the matching button is drawn and takes taps.
        Stack stack = new Stack();
        stack.add(confirmWithAd);
        stack.add(confirmButton);

        bottom.add(rejectButton).pad(20f).expand().center().height(80f);
        bottom.add(stack).pad(20f).expand().center().width(200f).height(80);
    }

    @Override
    protected void close() {
        super.close();
        API.Instance().World.getCameraControl().enableControls();
        API.Instance().World.getCameraControl().enable();
    }

    @Override
    public void failedToShow(String placementId) {

    }

    @Override
    public void preOpen() {
        // The deal is rolled again on every open, after super.preOpen has paused the world.
        super.preOpen();
        generateNewDeal();
    }

    // offers gems for coins scaled to the coin balance, or a free deal behind an ad when coins are too few
    private void generateNewDeal() {

        SaveData data = API.Instance().SaveData;
        Currency currency = Currency.COINS;

        int coinCount = data.getCurrencyCount(currency);


        int tensOfCoins = coinCount / 10;

        int smallGems = 15;
        int rareGems = 5;


        float specialChance = 0.2f;

        Cost deal = null;
        Cost cost = null;

        // At 100 coins or more, getRand picks between two priced trades: above 0.5 gives basic
        // gems at 10 coins each, otherwise rare gems at 30 coins each.
        if(tensOfCoins >= 10 && coinCount / 30 >= 1) {
            if (merchantElement.getRand() > 0.5f) {
                // Basic gems are whole hundreds of coins times ten, capped at 15: 150 coins gives
                // floor(1.5)*10 = 10 gems for 100 coins, and 250 coins gives 20, capped to 15 for
                // 150 coins.
                smallGems = (int) Math.floor(coinCount / (10 * 10.0f)) * 10;

                if(smallGems > 15) {
                    smallGems = 15;
                }

                deal = Cost.make(Currency.BASIC_GEM, smallGems);
                cost = Cost.make(Currency.COINS, smallGems * 10);

            } else {
                // One rare gem per 30 coins, capped at 5: 250 coins gives 8, capped to 5 for 150
                // coins.
                rareGems = (coinCount / 30);

                if (rareGems > 5) {
                    rareGems = 5;
                }

                deal = Cost.make(Currency.RARE_GEM, rareGems);
                cost = Cost.make(Currency.COINS, rareGems * 30);
            }
        } else if (tensOfCoins >= 10) {

            smallGems = (int) Math.floor(coinCount / (10 * 10.0f)) * 10;

            if(smallGems > 15) {
                smallGems = 15;
            }

            deal = Cost.make(Currency.BASIC_GEM, smallGems);
            cost = Cost.make(Currency.COINS, smallGems * 10);
        } else if (coinCount / 30 >= 1) {

            // From 30 to 99 coins: 45 coins buys 1 rare gem for 30 coins, and 99 coins buys 3 for
            // 90.
            rareGems = (coinCount / 30);

            if(rareGems > 5 ) {
                rareGems = 5;
            }

            deal = Cost.make(Currency.RARE_GEM, rareGems);
            cost = Cost.make(Currency.COINS, rareGems * 30);
        } else {
            // Below 30 coins the deal is free and picked from bands 0.2 wide: up to 0.2 gives 10
            // basic gems, up to 0.4 gives 5 rare, up to 0.6 one dark gem, up to 0.8 gives 1000
            // coins, and anything else, including 0 or less, gives 20 basic gems; cost stays null.
            float rand = merchantElement.getRand();

            if(rand > 0f && rand <= specialChance) {
                deal = Cost.make(Currency.BASIC_GEM, 10);
            } else if(rand > specialChance && rand <= specialChance * 2) {
                deal = Cost.make(Currency.RARE_GEM, 5);
            } else if(rand > specialChance * 2 && rand <= specialChance * 3) {
                deal = Cost.make(Currency.DARK_GEM, 1);
            } else if(rand > specialChance * 3 && rand <= specialChance * 4) {
                deal = Cost.make(Currency.COINS, 1000);
            } else {
                deal = Cost.make(Currency.BASIC_GEM, 20);
            }
        }

        // Both fields are assigned after the branches, so every roll replaces them both, which
        // resets cost to null for a free deal.
        this.cost = cost;

        this.deal = deal;

        // Every branch sets deal, so the icon and label can read it without a null check.
        icon.setDrawable(deal.getCurrency().getDrawable());

        textLabel.setText("[#dcd2bb]"+deal.getCurrency().getName()+" [#ffffff]x" +deal.getCount());

        // A null cost selects the ad button; a priced deal shows the CostButton with the new
        // price, and reflectAffordability runs after setCost so it checks against that new price.
        if(this.cost == null) {
            confirmWithAd.setVisible(true);
            confirmButton.setVisible(false);
        } else {
            confirmWithAd.setVisible(false);
            confirmButton.setVisible(true);
            confirmButton.setCost(this.cost);
            confirmButton.reflectAffordability();
        }

    }

    private void giveDeal() {
        SaveData data = API.Instance().SaveData;

        // Credits the reward and saves; for a priced deal processDeal has already spent the coins.
        data.addToCurrency(deal.getCurrency(), deal.getCount());
        data.save();

        // The event carries the merchant name, the reward and the price, which is null for a free
        // deal.
        MerchantDealEvent.quickFire(merchantElement.getName(), deal, cost);
        if(merchantElement != null) {
            merchantElement.startCoolDown();
        }
    }

    /**
     * Call before the dialog opens, since generateNewDeal and giveDeal read this element.
     */
    public void setElement(MerchantElement merchantElement) {
        this.merchantElement = merchantElement;

    }

    @Override
    public void rewardGranted(String placementId, RequesterTicket requesterTicket) {
        // processDeal charges cost only for a priced deal; for the ad-unlocked deal cost is null,
        // so the reward is simply given.
        processDeal();
    }

    /**
     * Returns without effect when a priced deal can't be afforded; otherwise the coins are spent
     * before the reward is credited, in the same call.
     */
    public void processDeal() {
        SaveData data = API.Instance().SaveData;

        if(cost != null) {
            if(!data.canAfford(cost)) {
                return;
            }

            data.spendFromCurrency(cost.getCurrency(), cost.getCount());
        }

        giveDeal();
    }

    @Override
    public void rewardedAdClosed(String placementId) {

    }

    public void showAd() {

        // Without an adReady callback, including before the delayed registration, the player gets
        // an info dialog instead of a video.
        if(adReady) {
            API.Instance().PlatformUtils.Ads().showAd(requesterTicket);
        } else {
            API.Instance().getUIStage().showInfoDialog("Sorry", "No ads available for your region today");
        }

    }
}
