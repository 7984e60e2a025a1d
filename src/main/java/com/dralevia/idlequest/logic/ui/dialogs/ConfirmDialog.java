/*
 * Asks a yes/no question through one reused dialog: show writes the texts and both callbacks into
 * the stage's instance and opens it, and each button goes through answer, which clears the
 * callbacks, closes, plays the click sound and then runs the chosen one.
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
 * Yes/no question. The stage keeps one instance; show fills it and opens it.
 */
public class ConfirmDialog extends NormalDialog {
    private Label textLabel;
    private TextButton yesButton;
    private TextButton noButton;
    /**
     * Hold the pending answers for the current showing only; answer clears both.
     */
    private Runnable onYes;
    private Runnable onNo;

    /**
     * Either callback may be null. The dialog closes before the chosen callback runs, so the
     * callback may open another dialog.
     */
    public static void show (String title, String text, String yes, String no, Runnable onYes, Runnable onNo) {
        // The instance is shared, so calling show again before an answer replaces the texts and
        // callbacks of the showing in progress.
        ConfirmDialog dialog = API.Instance().getUIStage().getConfirmDialog();
        dialog.title.setText(title);
        dialog.textLabel.setText(text);
        dialog.yesButton.setText(yes);
        dialog.noButton.setText(no);
        dialog.onYes = onYes;
        dialog.onNo = onNo;
        API.Instance().getUIStage().showDialog(dialog);
    }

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
        yesButton = new TextButton("Yes", "green");
        noButton = new TextButton("No", "red");

        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                answer(onYes);
            }
        });
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                answer(onNo);
            }
        });

        // Added in this order, no sits to the left of yes.
        bottom.add(noButton).pad(20f).expand().center();
        bottom.add(yesButton).pad(20f).expand().center();
    }

    private void answer (Runnable callback) {
        // Cleared before the callback runs, not after, so a callback that calls show keeps its new
        // callbacks; a second tap during the close animation passes null and runs nothing.
        onYes = null;
        onNo = null;
        close();
        API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
        if (callback != null) callback.run();
    }
}
