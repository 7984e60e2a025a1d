/*
 * A Table that shows an image from the "ui/" regions over a background and acts as a button with
 * its own disabled flag. An input listener records whether it is pressed. Each frame, act turns
 * that flag into touchability and into a slight shrink of the image while it is pressed.
 */
package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.dralevia.idlequest.api.API;

public class ImageButton extends Table {

    private Image image;

    private boolean disabled = false;
    private boolean pressed = false;

    public ImageButton(String imageName, Drawable background) {
        image = new Image(API.Instance().Resources.getRegion("ui/" + imageName));
        this.setBackground(background);

        // A centred origin makes the press scale shrink the image around its middle.
        image.setOrigin(Align.center);

        this.add(image).grow().pad(10);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pressed = true;
                // Returning true claims the touch, so the matching touchUp reaches this listener
                // and clears pressed.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                pressed = false;
            }
        });

    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The flag takes effect at the next act. While disabled, the image keeps whatever scale it
        // last had.
        if (this.disabled) {
            setTouchable(Touchable.disabled);
        } else {
            setTouchable(Touchable.enabled);

            if (pressed) {
                image.setScale(0.92f);
            } else {
                image.setScale(1);
            }
        }
    }

    public void disable () {
        this.disabled = true;
    }

    public void enable () {
        disabled = false;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Same effect as disable or enable, applied on the next act.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
