/*
 * One-button message dialog whose title, text, button label and callback are set through setters
 * before showing; a tap closes it, plays the click sound and runs the callback, and close then
 * restores the defaults.
 */
package com.dralevia.idlequest.logic.ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.logic.ui.widgets.TextButton;
import com.dralevia.idlequest.logic.utils.ColorLibrary;

/**
 * A message with one button. The button text and callback last for one showing, then go back to
 * "Okay" and none, since UIStage.showInfoDialog without them does not reset them.
 */
public class InfoDialog extends NormalDialog {
    private static final String DEFAULT_BUTTON_TEXT = "Okay";

    private Label textLabel;
    private TextButton button;
    /**
     * Runs after the tap that closes the dialog; null means the button only closes it.
     */
    private Runnable callback;

    @Override
    protected void build () {
        super.build();

        textLabel = new Label("", API.Instance().Resources.getSmallFontStyle());
        textLabel.setColor(ColorLibrary.TEXT_GREY.getColor());
        textLabel.setWrap(true);
        textLabel.setAlignment(Align.center);
        mainContent.add(textLabel).growX().pad(30f);
    }

    @Override
    protected void buildButtons () {
        button = new TextButton(DEFAULT_BUTTON_TEXT, "green");
        button.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                // Taken before close, since close nulls the field.
                Runnable toRun = callback;
                close();
                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
                if (toRun != null) toRun.run();
            }
        });
        bottom.add(button).pad(20f).center();
    }

    /**
     * Any close, tapped or forced, ends here, so a label or callback set for one showing never
     * reaches the next.
     */
    @Override
    protected void close () {
        super.close();
        callback = null;
        button.setText(DEFAULT_BUTTON_TEXT);
    }

    public void setButtonText (String text) {
        button.setText(text);
    }

    public void setCallback (Runnable callback) {
        this.callback = callback;
    }

    public void setText (String text) {
        textLabel.setText(text);
    }

    /**
     * Sets the heading; unlike the button text it is not reset on close.
     */
    public void setTitle (String text) {
        title.setText(text);
    }
}
