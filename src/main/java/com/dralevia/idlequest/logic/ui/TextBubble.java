package com.dralevia.idlequest.logic.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.utils.ColorLibrary;
import com.dralevia.idlequest.logic.utils.FontLibrary;
import com.dralevia.idlequest.logic.utils.Squircle;

/**
 * Speech bubble on top of the UI stage, centred at the stage centre plus (x, y). It takes no
 * touches, so the UI under it stays usable. A positive aliveTime hides it after that many
 * seconds; otherwise it persists until hide or remove.
 */
public class TextBubble extends Table {

    private TextBubble (String text) {
        setBackground(Squircle.SQUIRCLE_20.getDrawable(ColorLibrary.WHITE));
        setTouchable(Touchable.disabled);

        Label.LabelStyle style = new Label.LabelStyle(FontLibrary.SMALL.get());
        style.fontColor = ColorLibrary.TEXT_DARK.getColor();

        Label label = new Label(text, style);
        label.setWrap(true);
        label.setAlignment(Align.center);
        add(label).width(480).pad(20);
        pack();
    }

    public static TextBubble show (String text, float x, float y, float aliveTime) {
        UIStage uiStage = API.Instance().getUIStage();
        TextBubble bubble = new TextBubble(text);
        bubble.setPosition(uiStage.getWidth() / 2f + x - bubble.getWidth() / 2f, uiStage.getHeight() / 2f + y - bubble.getHeight() / 2f);
        uiStage.addActor(bubble);

        // Tables ignore scale unless transform is on; the bubble grows in from its centre.
        bubble.setTransform(true);
        bubble.setOrigin(Align.center);
        bubble.setScale(0);
        bubble.getColor().a = 0;
        bubble.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut), Actions.fadeIn(0.1f)));

        if (aliveTime > 0) {
            bubble.addAction(Actions.sequence(Actions.delay(aliveTime), Actions.run(bubble::hide)));
        }
        return bubble;
    }

    /**
     * Shrinks and fades the bubble, then takes it off the stage.
     */
    public void hide () {
        clearActions();
        addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.8f, 0.8f, 0.15f), Actions.fadeOut(0.15f)), Actions.removeActor()));
    }
}
