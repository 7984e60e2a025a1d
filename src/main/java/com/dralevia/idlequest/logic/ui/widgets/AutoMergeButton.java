/*
 * A scene2d button that switches on timed auto merging. The first use is free and later uses
 * require a rewarded ad. Clicking while off opens a confirm dialog, and confirming either runs
 * enableMerge directly or shows an ad whose reward callback runs it. enableMerge stores the start
 * time in save data and fires AutoMergeEnabled. While on, act derives the remaining time from that
 * stored start time each frame, shows it as mm:ss, and turns the button off when it reaches zero.
 * The ad callbacks and the game start handler decide the disabled state, and the game start
 * handler also obtains the ticket that showAd needs.
 */
package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.dralevia.idlequest.ads.RequesterTicket;
import com.dralevia.idlequest.ads.RewardedAdRequester;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.AutoMergeEnabled;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.logic.ui.dialogs.ConfirmDialog;
import com.dralevia.idlequest.logic.utils.ColorLibrary;
import com.dralevia.idlequest.logic.utils.FontLibrary;
import com.dralevia.idlequest.logic.utils.Squircle;

public class AutoMergeButton extends Button implements EventListener, RewardedAdRequester {


    /**
     * Inner coloured panel: setON recolours it orange and setOFF blue. Its wrapper pads the bottom
     * by 10, so the button's own darker style drawable shows as a strip beneath it.
     */
    private Table backgroundHolder;
    /**
     * Gates both paths: clicks open the dialog only while this is false, and act counts down only
     * while it is true.
     */
    private boolean isOn = false;

    /**
     * Last remaining-seconds value written to the label, so the text is rebuilt only when the
     * whole-second value changes rather than every frame.
     */
    private float secondsRemaining = 0;
    private Table content;
    private Label label;
    /**
     * Reused for each countdown text so building it does not create a new builder each second.
     */
    private com.badlogic.gdx.utils.StringBuilder stringBuilder = new com.badlogic.gdx.utils.StringBuilder();

    /**
     * Assigned in onGameStartEvent and passed to showAd, so an ad can only be requested after the
     * game start event has been handled.
     */
    private RequesterTicket requesterTicket;


    private boolean adReady;

    /**
     * Countdown length: 20 minutes gives 60 * 20 = 1200 seconds in act.
     */
    public static final float DURATION_MINUTES = 20;

    public AutoMergeButton () {
        // Registration is what lets onGameStartEvent be called, which restores the saved state and
        // obtains the ad ticket.
        API.Instance().Events.registerEventListener(this);
        build();
    }

    private void build () {
        this.setStyle(makeStyle());

        Table backgroundWrapper = new Table();

        backgroundHolder = new Table();
        backgroundHolder.setBackground(Squircle.SQUIRCLE_15.getDrawable(ColorLibrary.BLUE));

        backgroundWrapper.add(backgroundHolder).grow().padBottom(10);

        content = new Table();

        // Stack layers the label table over the coloured background, and both fill the button.
        Stack stack = new Stack();
        stack.add(backgroundWrapper);
        stack.add(content);

        label = new Label("auto\nmerge", FontLibrary.MINI.get());
        label.setAlignment(Align.center);
        content.add(label).grow().pad(5).padLeft(20).padRight(20);

        this.add(stack).grow();

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks on a disabled button are ignored, and clicks while already on fall
                // through with no effect.
                if (isDisabled()) {
                    return;
                }

                if (!isOn) {
                    //ON
                    String desc = "";

                    // autoMergeUsed false means the free first use is still available, so the text
                    // mentions no ad.
                    if (!API.Instance().SaveData.get().autoMergeUsed) {
                        desc = "Enable auto merging for 30 minutes!";
                    } else {
                        desc = "Watch a video ad and enable auto merging for 30 minutes!";
                    }
                    
                    ConfirmDialog.show("Enable Automerge?", desc, "Enable!", "Cancel", new Runnable() {
                        @Override
                        public void run() {
                            // Read again at confirm time, so the choice between a free enable and
                            // an ad follows the save data when the dialog is accepted.
                            if (API.Instance().SaveData.get().autoMergeUsed) {
                                if (adReady) {
                                    API.Instance().PlatformUtils.Ads().showAd(requesterTicket);
                                } else {
                                    // With no ad loaded, only an info dialog appears and merging
                                    // stays off.
                                    API.Instance().getUIStage().showInfoDialog("Sorry", "No ads available in your region");
                                }
                            } else {
                                enableMerge();
                            }

                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }


            }
        });
    }

    /**
     * Shared by the free path and rewardGranted. It saves the start time immediately, so
     * onGameStartEvent can resume the countdown after a restart through isAutoMergeEnabled.
     */
    private void enableMerge() {
        setON();

        API.Instance().SaveData.get().autoMergeEnabled = TimeUtils.millis();
        API.Instance().SaveData.get().autoMergeUsed = true;
        API.Instance().SaveData.forceSave();
        API.Instance().Events.quickFire(AutoMergeEnabled.class);
    }

    /**
     * Builds a new style object for each button, so setON and setOFF can change up and down on it
     * without affecting other buttons.
     */
    private static ButtonStyle makeStyle () {
        ButtonStyle buttonStyle = new ButtonStyle();

        Squircle squircle = Squircle.SQUIRCLE_15;

        buttonStyle.up = squircle.getDrawable(ColorLibrary.DARK_BLUE);
        buttonStyle.down = squircle.getDrawable(ColorLibrary.BLUE);
        buttonStyle.disabled = squircle.getDrawable(ColorLibrary.HEADER_GREY);

        return buttonStyle;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (this.isPressed()) {
            // Shifts the label down by 2 while pressed, as press feedback.
            content.setY(-2);
        } else {
            content.setY(0);
        }

        if (isOn) {
            // Whole seconds since the stored start, truncated by the int cast. For example, a
            // start 65,400 ms ago gives 65 s passed, so 1200 - 65 = 1135 s remain.
            float secondsPassed = (int)((TimeUtils.millis() - API.Instance().SaveData.get().autoMergeEnabled) / 1000f);
            float secondsRemainingNew = 60 * DURATION_MINUTES - secondsPassed;


            if (secondsRemaining != secondsRemainingNew) {
                secondsRemaining = secondsRemainingNew;
                // Splits the remainder into minutes and seconds: 1135 / 60 gives 18 whole minutes,
                // and 1135 - 1080 leaves 55 seconds, shown as "18:55".
                int timeWholeMinutes = (int) (secondsRemaining / 60);
                int timeSeconds = (int) (secondsRemaining - timeWholeMinutes * 60);

                stringBuilder.clear();

                stringBuilder.append("auto:\n");

                // Zero-pads each part to two digits, so 5 minutes and 7 seconds shows as "05:07".
                if (timeWholeMinutes < 10) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(timeWholeMinutes);

                stringBuilder.append(":");

                if (timeSeconds < 10) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(timeSeconds);

                label.setText(stringBuilder.toStringAndClear());

                // Only the colours and label are reset when time runs out; the save data keeps its
                // start time.
                if (secondsRemaining <= 0) {
                    setOFF();
                }
            }
        }

    }

    @Override
    public void adReady(String placement) {
        // While off, the button stays disabled until an ad becomes ready, and is disabled again
        // whenever ads become unavailable, unless the free first use is still to come.
        this.setDisabled(false);
        this.adReady = true;
    }

    @Override
    public void adUnavailable(String placement) {
        // Disabled only when the free use is spent, so a first-time player can still enable
        // merging with no ad loaded.
        this.setDisabled(API.Instance().SaveData.get().autoMergeUsed);
        this.adReady = false;
    }

    @Override
    public void rewardGranted(String placement, RequesterTicket ticket) {
        enableMerge();
    }

    @Override
    public void rewardedAdClosed(String placement) {

    }

    @Override
    public void failedToShow(String placement) {

    }

    @EventHandler
    public void onGameStartEvent(GameStartEvent event) {
        // If merging is still running from the saved state, the countdown resumes. Otherwise the
        // button waits disabled for an ad, unless the free first use is still to come. Either
        // way an ad is requested for the uses after the countdown.
        boolean enabled = API.Instance().SaveData.isAutoMergeEnabled();

        if (enabled) {
            setON();
        } else {
            this.setDisabled(API.Instance().SaveData.get().autoMergeUsed);
        }
        // The returned ticket is kept for showAd in the click handler.
        requesterTicket = API.Instance().PlatformUtils.Ads().registerRequester(this, "autoMerge", "YOUR_AUTO_MERGE_AD_UNIT_ID");
    }

    /**
     * Sets a full-duration label at once. On the next act, the computed remainder replaces it
     * because it differs from secondsRemaining.
     */
    public void setON () {
        isOn = true;

        Squircle squircle = Squircle.SQUIRCLE_15;

        getStyle().up = squircle.getDrawable(ColorLibrary.DARK_ORANGE);
        getStyle().down = squircle.getDrawable(ColorLibrary.ORANGE);

        backgroundHolder.setBackground(squircle.getDrawable(ColorLibrary.ORANGE));
        label.setText("auto:\n" + DURATION_MINUTES + ":00");
    }

    /**
     * Leaves the disabled state and the save data unchanged.
     */
    public void setOFF () {
        isOn = false;

        Squircle squircle = Squircle.SQUIRCLE_15;
        getStyle().up = squircle.getDrawable(ColorLibrary.DARK_BLUE);
        getStyle().down = squircle.getDrawable(ColorLibrary.BLUE);

        backgroundHolder.setBackground(squircle.getDrawable(ColorLibrary.BLUE));
        label.setText("auto\nmerge");
    }
}
