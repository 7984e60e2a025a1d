/*
 * An actor that draws a spell icon over a CoolDownCircle. It acts on and draws both itself,
 * centred on its own bounds, rather than adding them to the stage. setFrom must run before act,
 * draw or any touch, because it creates the icon. Each frame, act maps the spell data's cooldown
 * progress onto the circle and plays a pop when the cooldown reaches zero, and touches scale the
 * circle up and the icon down until release.
 */
package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.data.SpellData;

public class SpellIconWidget extends Actor {
    private Image icon;
    private CoolDownCircle coolDownCircle;
    private SpellData data;

    public SpellIconWidget () {
        coolDownCircle  = new CoolDownCircle();
        coolDownCircle.setProgress(0);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Clearing first lets the new scale replace any unfinished press or release
                // animation.
                coolDownCircle.clearActions();
                icon.clearActions();

                coolDownCircle.addAction(Actions.scaleTo(1.15f, 1.15f, 0.1f));
                icon.addAction(Actions.scaleTo(0.95f, 0.95f, 0.05f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                coolDownCircle.clearActions();
                icon.clearActions();

                coolDownCircle.addAction(Actions.scaleTo(1, 1, 0.05f));
                icon.addAction(Actions.scaleTo(1, 1, 0.05f));
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }


    private void animateCoolDownFinish () {
        coolDownCircle.clearActions();
        coolDownCircle.addAction(Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, 0.1f, Interpolation.fastSlow),
                Actions.scaleTo(1, 1, 0.1f, Interpolation.slowFast)));

        icon.clearActions();
        // Restores the icon's resting alpha of 0.8, undoing the dimming from animateCoolDownStart.
        icon.addAction(Actions.alpha(0.8f, 0.2f));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        coolDownCircle.act(delta);
        icon.act(delta);

        if (data != null) {
            // Fires once per cooldown: the circle was below 1 on the last frame and the data now
            // reads 0. The next line then sets it to 1, so it does not fire again.
            if (coolDownCircle.getProgress() != 1 && data.getCoolDownProgress() == 0) {
                animateCoolDownFinish();
            }

            // Inverts the data's value. For example, a data value of 0.25 fills the circle to
            // 0.75.
            coolDownCircle.setProgress(1 - data.getCoolDownProgress());
        }
    }

    public void animateCoolDownStart () {
        icon.clearActions();

        // Dims the icon to 0.3 alpha over 0.2 s. animateCoolDownFinish brings it back to 0.8.
        icon.addAction(Actions.alpha(0.3f, 0.2f));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Size and position are recomputed on every draw, so both children follow this actor's
        // layout.
        coolDownCircle.setSize(getWidth(), getHeight());
        coolDownCircle.setOrigin(Align.center);

        coolDownCircle.setPosition(getX() + (getWidth()/2 - coolDownCircle.getWidth()/2), getY()+ (getHeight()/2 - coolDownCircle.getHeight()/2));

        coolDownCircle.draw(batch, getColor().a * parentAlpha);



        // The icon is inset by 10 on each side, so the circle ring stays visible around it.
        icon.setSize(getWidth() - 20, getHeight() - 20);
        icon.setOrigin(Align.center);

        icon.setPosition(getX() + (getWidth()/2 - icon.getWidth()/2), getY()+ (getHeight()/2 - icon.getHeight()/2));

        icon.draw(batch, parentAlpha * getColor().a);
    }

    public SpellData getData() {
        return data;
    }

    public void setFrom(SpellData data) {
        // Creates a new Image on each call, dropping the old icon and its actions. It starts at
        // 0.8 alpha, the resting value.
        icon = new Image(API.Instance().Resources.getRegion("ui/" + data.getIcon()));
        icon.getColor().a = 0.8f;

        coolDownCircle.setColor(data.getColor());

        this.data = data;
    }
}
