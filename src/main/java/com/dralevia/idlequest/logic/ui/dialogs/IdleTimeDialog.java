/*
 * Shows the coins the heroes gathered while the player was away and lets the player bank them,
 * either as they are or doubled after a rewarded video. Both paths add SaveData's pendingCoins to
 * the coin balance, once or twice over, then reset pendingCoins to zero and force a save before
 * closing, so one pending amount is banked once. The ad callbacks drive the double button: it is
 * disabled at build and after a tap, enabled by adReady, a failed show or a closed ad, and
 * disabled again by adUnavailable. setCoins only changes the label; the banked amount is read from
 * pendingCoins.
 */
package com.dralevia.idlequest.logic.ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dralevia.idlequest.ads.RequesterTicket;
import com.dralevia.idlequest.ads.RewardedAdRequester;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.logic.ui.widgets.TextButton;
import com.dralevia.idlequest.logic.utils.ColorLibrary;
import com.dralevia.idlequest.logic.utils.Currency;

public class IdleTimeDialog extends NormalDialog implements RewardedAdRequester {
    private Label mainLabel;
    private TextButton collectBtn;
    private TextButton doubleBtn;

    @Override
    public void adReady(String placementId) {
        doubleBtn.setDisabled(false);
    }

    @Override
    public void adUnavailable(String placementId) {
        doubleBtn.setDisabled(true);
    }

    @Override
    protected void build() {
        super.build();

        modal = false;

        title.setText("were gone");

        Label infoLabel = new Label("your heroes collected", API.Instance().Resources.getSmallFontStyle());

        // mainLabel is created here, so setCoins may only be called after build; setCoins replaces
        // this text.
        mainLabel = new Label("12960 Coins", API.Instance().Resources.getBigFontStyle());

        infoLabel.setColor(ColorLibrary.TEXT_GREY.getColor());

        mainContent.add(infoLabel).pad(10f);
        mainContent.row();
        mainContent.add(mainLabel).pad(30f);

        // doubleBtn already exists here because super.build() calls buildButtons(); it starts
        // disabled until the ads layer reports adReady.
        doubleBtn.setDisabled(true);

        // The returned ticket identifies this dialog when the double button's handler asks the ads
        // layer to show the video.
        requesterTicket = API.Instance().PlatformUtils.Ads().registerRequester(this, "idleCoinDouble", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    @Override
    protected void buildButtons() {
        collectBtn = new TextButton("Collect", "green");
        doubleBtn = new TextButton("Video x2", "blue");


        collectBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Collect banks pendingCoins unchanged, e.g. 500 pending adds 500 coins; zeroing
                // it and forcing the save right after keeps the same amount from being added a
                // second time.
                API.Instance().SaveData.addToCurrency(Currency.COINS, API.Instance().SaveData.get().pendingCoins);
                API.Instance().SaveData.get().pendingCoins = 0;
                API.Instance().SaveData.forceSave();

                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);

                close();

            }
        });

        doubleBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The explicit check ignores taps while the button is disabled, and disabling it
                // after showAd keeps further taps from requesting another video until an ad
                // callback re-enables it.
                if(doubleBtn.isDisabled()) return;

                API.Instance().PlatformUtils.Ads().showAd(requesterTicket);
                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);

                doubleBtn.setDisabled(true);
                // watch ad and increase coins and close the dialog
            }
        });


        bottom.add(collectBtn).pad(20f).expand().center().width(200f);
        bottom.add(doubleBtn).pad(20f).expand().center().width(250f);
    }





    /**
     * Wraps the count in a colour tag closed by [] and follows it with Coins, e.g. 1200 becomes
     * [#d99900]1200[] Coins.
     */
    public void setCoins(int count) {
        mainLabel.setText("[#d99900]"+count+"[] Coins");
    }


    /**
     * Null until build registers this dialog with the ads layer.
     */
    private RequesterTicket requesterTicket;

    /**
     * A video that could not be shown leaves the coins unclaimed, so the double button becomes
     * usable again.
     */
    @Override
    public void failedToShow(String placementId) {
        doubleBtn.setDisabled(false);
    }

    @Override
    public void rewardGranted(String placementId, RequesterTicket requesterTicket) {
        // Same banking as Collect but doubled: 500 pending adds 1000 coins, after which
        // pendingCoins is cleared and saved.
        API.Instance().SaveData.addToCurrency(Currency.COINS, API.Instance().SaveData.get().pendingCoins*2);
        API.Instance().SaveData.get().pendingCoins = 0;
        API.Instance().SaveData.forceSave();

        close();
    }

    @Override
    public void rewardedAdClosed(String placementId) {
        doubleBtn.setDisabled(false);
    }
}
