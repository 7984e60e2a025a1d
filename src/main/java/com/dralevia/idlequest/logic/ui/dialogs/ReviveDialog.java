/*
 * Appears when all heroes have died and offers either a full restart of the run or a retry from
 * the checkpoint saved when the dialog opened. A retry is paid from SaveData's checkpointCounter
 * while it is above zero; at zero it needs a rewarded video, and rewardGranted then performs the
 * same checkpoint restart. Both buttons ignore taps for two seconds after each open, and each tap
 * that passes the button's checks fires a CheckpointDecisionEvent with the remaining tries. The
 * retry button's enabled state follows the counter and the ad callbacks.
 */
package com.dralevia.idlequest.logic.ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.dralevia.idlequest.ads.RequesterTicket;
import com.dralevia.idlequest.ads.RewardedAdRequester;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.events.list.CheckpointDecisionEvent;
import com.dralevia.idlequest.logic.ui.widgets.TextButton;

public class ReviveDialog extends NormalDialog implements RewardedAdRequester {

    private TextButton restartBtn;
    private TextButton retryBtn;
    /**
     * Checkpoint captured in preOpen before it can be reset; both retry paths use it.
     */
    private int bkpCheckpoint;
    private RequesterTicket requesterTicket;
    private boolean adReady;

    private Label description;
    /**
     * Seconds left before the buttons accept taps; preOpen sets it to 2 and act counts it down.
     */
    private float coolDown;

    private void showAd() {
        API.Instance().PlatformUtils.Ads().showAd(requesterTicket);
        // The retry stays disabled while the video is pending; failedToShow, rewardedAdClosed and
        // rewardGranted enable it again.
        retryBtn.setDisabled(true);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if(coolDown > 0) {
            coolDown -= delta;
            // Clamping keeps the value at exactly 0 instead of negative, e.g. 0.01 left with a
            // 0.016 frame becomes 0.
            if(coolDown < 0 ) {
                coolDown = 0;
            }
        }
    }

    @Override
    public void adReady(String placementId) {
        retryBtn.setDisabled(false);
        adReady = true;
    }

    @Override
    public void adUnavailable(String placementId) {

        // Without an ad, the retry stays usable only while paid tries remain.
        int tries = API.Instance().SaveData.get().checkpointCounter;

        adReady = false;

        retryBtn.setDisabled(tries <= 0);
    }

    @Override
    protected void build() {
        super.build();

        modal = false;

        title.setText("All Heroes Died");

        description = new Label("Do you wish to start over or retry from the last checkpoint?", API.Instance().Resources.getSmallFontStyle());
        description.setColor(Color.valueOf("#d4d4d4"));
        description.setWrap(true);

        mainContent.add(description).growX().pad(30f);

        // Registration is deferred one second, and the retry button is disabled right after it;
        // the ad callbacks or the next preOpen set it again.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                requesterTicket = API.Instance().PlatformUtils.Ads().registerRequester(ReviveDialog.this, "checkpointRestart",  "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

                retryBtn.setDisabled(true);
            }
        }, 1f);

    }

    @Override
    protected void buildButtons() {
        restartBtn = new TextButton("Restart Run", "red");
        retryBtn = new TextButton("Retry", "blue");


        restartBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Ignores taps that land while the two-second open cooldown is still running.
                if(coolDown > 0) return;

                API.Instance().World.restartTheRun();
                close();

                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);

                // Tries are read after restartTheRun, so the event reports the counter as that
                // call left it.
                int tries = API.Instance().SaveData.get().checkpointCounter;

                CheckpointDecisionEvent decision = API.Instance().Events.obtainFreeEvent(CheckpointDecisionEvent.class);

                decision.setRestart(true);
                decision.setTriesRemaining(tries);

                API.Instance().Events.fireEvent(decision);
            }
        });

        retryBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(coolDown > 0) return;

                // Disabled while a video is pending, or when no ad is available and no tries are
                // left.
                if(retryBtn.isDisabled()) return;

                int tries = API.Instance().SaveData.get().checkpointCounter;

                // Paid retry while tries remain; with none left the video is requested, and the
                // restart waits for rewardGranted.
                if(tries > 0) {
                    API.Instance().World.restartAtCheckpoint(bkpCheckpoint);
                    close();

                    API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);

                } else {
                    showAd();
                }


                // Fired on both paths, including the video request, with restart set to false.
                CheckpointDecisionEvent decision = API.Instance().Events.obtainFreeEvent(CheckpointDecisionEvent.class);

                decision.setRestart(false);
                decision.setTriesRemaining(tries);

                API.Instance().Events.fireEvent(decision);
            }
        });

        bottom.add(restartBtn).width(250f).pad(20f).expand().center();
        bottom.add(retryBtn).pad(20f).expand().center();
    }

    @Override
    public void failedToShow(String placementId) {
        retryBtn.setDisabled(false);
    }


    @Override
    public void preOpen() {
        // Set before anything else, so taps on the fresh dialog are ignored for two seconds.
        coolDown = 2f;
        super.preOpen();

        // Captured before the zero-tries branch resets currentCheckpoint, so a retry paid by video
        // still returns to the checkpoint that was reached.
        bkpCheckpoint = API.Instance().SaveData.get().currentCheckpoint;

        API.Instance().getUIStage().getGameUI().getBottomBar().closeCurrentPane();

        int tries = API.Instance().SaveData.get().checkpointCounter;

        // With no tries left, the saved checkpoint is reset to 0 and saved at once, and the button
        // advertises the video; otherwise it shows the count, e.g. Retry (3).
        if(tries == 0) {
            API.Instance().SaveData.get().currentCheckpoint = 0;
            API.Instance().SaveData.forceSave();
            retryBtn.setText("Retry (Video Ad)");
        } else {
            retryBtn.setText("Retry ("+tries+")");
        }

        // Enabled when a paid try remains or a video is ready.
        retryBtn.setDisabled(!adReady && tries <= 0);

    }

    @Override
    public void rewardGranted(String placementId, RequesterTicket requesterTicket) {
        // Restarts at the checkpoint captured when the dialog opened, the same one the paid retry
        // uses.
        API.Instance().World.restartAtCheckpoint(bkpCheckpoint);
        close();
        retryBtn.setDisabled(false);
    }

    @Override
    public void rewardedAdClosed(String placementId) {
        retryBtn.setDisabled(false);
    }
}
