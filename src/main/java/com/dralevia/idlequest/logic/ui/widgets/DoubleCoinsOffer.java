/*
 * An offer button that doubles enemy coin drops for a time window measured from
 * doubleCoinsEnableTime in save data. The first use is free and later uses go through a rewarded
 * ad. Each frame, act calls evaluateTime, which sorts the seconds since that timestamp into
 * phases: active with a cooldown circle below 290, heartbeat from 290 to 300, hidden above 300 and
 * below 600, and idle and visible from 600 on. Clicks and the confirm dialog both check the
 * elapsed time before tryAndExecute. That either calls execute directly or shows an ad whose
 * reward calls execute, and execute stamps a new time that restarts the cycle.
 */
package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.TimeUtils;
import com.dralevia.idlequest.ads.RequesterTicket;
import com.dralevia.idlequest.ads.RewardedAdRequester;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.logic.data.PlayerData;
import com.dralevia.idlequest.logic.ui.dialogs.ConfirmDialog;

public class DoubleCoinsOffer extends OfferButton implements EventListener, RewardedAdRequester {

    /**
     * Set on entering the active or heartbeat phase and cleared in the idle phase, so animateStart
     * plays once per activation.
     */
    private boolean isOn = false;
    public static final float DOUBLE_TIME = 5;
    public static final float COOL_DOWN_TIME = 5;

    /**
     * Tint given to the cooldown circle during the active phase.
     */
    private static final Color activeColor = Color.valueOf("#9842e9bb");

    private RequesterTicket requesterTicket;

    private boolean adReady;

    public DoubleCoinsOffer () {
        API.Instance().Events.registerEventListener(this);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //first check if on cooldown
                PlayerData data = API.Instance().SaveData.get();
                long time = data.doubleCoinsEnableTime;

                // Whole seconds since activation. For example, 250 s is at most 290, so the click
                // is ignored while doubling is active.
                int seconds = (int)((TimeUtils.millis() - time) / 1000f);

                if (seconds <= 290) {
                    return;
                }

                ConfirmDialog.show("Enable Double Coins?", data.doubleCoinsUsed ? "Watch an ad to double all coin drops from enemies for 5 minutes" : "Double all coin drops from enemies for 5 minutes" , "Double!", "Not Now", new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on confirm because the dialog can stay open while time
                        // passes. It passes in the heartbeat up to 300 s, or from 600 s on.
                        long time = API.Instance().SaveData.get().doubleCoinsEnableTime;

                        int seconds = (int)((TimeUtils.millis() - time) / 1000f);

                        // A value such as 450 s fails both ranges, so confirming then does
                        // nothing.
                        if ((seconds >= 290 && seconds <= 300) || seconds >= 600) {
                            tryAndExecute();
                        }

                    }
                }, null);
            }
        });
    }


    private void evaluateTime () {
        long time = API.Instance().SaveData.get().doubleCoinsEnableTime;

        float seconds = (TimeUtils.millis() - time) / 1000f;

        // Phases by elapsed seconds: for example, 450 s hides the button and 700 s shows it idle.
        // 295.5 s starts a 4.5 s heartbeat, and 150 s sets circle progress to (300 - 150) / 300 =
        // 0.5.
        if (seconds > 300 && seconds < 600) {
            this.setVisible(false);
        } else if (seconds > 300) {
            this.setVisible(true);

            // Stops any heartbeat still running, since the offer has returned to idle.
            this.stopHeartBeat();

            isOn = false;
        } else if (seconds >= 290){
            this.setVisible(true);
            isOn = true;

            float max = 300 - seconds;

            // Starts the heartbeat only once. Its length is the time left to 300 s at the frame it
            // starts.
            if (!isBeating) {
                heartBeatMax = max;
                startHeartBeat();
            }
        } else {
            this.setVisible(true);

            // The circle shows the share of the 300-second window still left, shrinking toward
            // zero as time passes.
            coolDownCircle.setColor(activeColor);
            coolDownCircle.setVisible(true);
            coolDownCircle.setProgress((300 - seconds) / 300);

            if (!isOn) {
                isOn = true;
                animateStart();
            }
        }

    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The phase is re-evaluated every frame, so visibility and the circle follow the clock
        // without any timers.
        evaluateTime();
    }

    @Override
    protected void onHeartBeatFinished () {

    }

    @Override
    public void adReady(String placement) {
        adReady = true;
    }

    @Override
    public void adUnavailable(String placement) {
        adReady = false;
    }

    @Override
    public void rewardGranted(String placement, RequesterTicket ticket) {
        execute();
    }

    @Override
    public void rewardedAdClosed(String placement) {

    }

    @Override
    public void failedToShow(String placement) {

    }

    @EventHandler
    public void onGameStartEvent(GameStartEvent event) {
        // Applies the saved timestamp at start, so a window that is still running resumes, then
        // registers for the ad ticket used by tryAndExecute.
        evaluateTime();
        requesterTicket = API.Instance().PlatformUtils.Ads().registerRequester(this, "doubleDropCoins", "YOUR_DOUBLE_COINS_AD_UNIT_ID");
    }

    @Override
    protected void buildContent() {
        Image bgImage = new Image(API.Instance().Resources.getRegion("ui/double-coin-offer"));
        // Fills mainContent from OfferButton with the offer artwork.
        mainContent.add(bgImage).grow();

    }

    /**
     * Calls evaluateTime right after stamping the time, so the active phase shows at once. The
     * forced save keeps the window across restarts.
     */
    public void execute() {
        PlayerData playerData = API.Instance().SaveData.get();
        playerData.doubleCoinsEnableTime = TimeUtils.millis();
        playerData.doubleCoinsUsed = true;
        evaluateTime();

        API.Instance().SaveData.forceSave();
    }

    public void tryAndExecute () {
        // doubleCoinsUsed false means the free first use, which runs execute with no ad.
        if (API.Instance().SaveData.get().doubleCoinsUsed) {
            if (adReady) {
                API.Instance().PlatformUtils.Ads().showAd(requesterTicket);
            } else {
                API.Instance().getUIStage().showInfoDialog("Sorry", "No ads available in your region");
            }
        } else {
            execute();
        }
    }
}
