package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * Round offer button: subclass content in mainContent over a countdown circle. The circle shows
 * only while an offer runs. A heartbeat pulses the button for heartBeatMax seconds, then
 * onHeartBeatFinished runs.
 */
public abstract class OfferButton extends Table {
    protected Table mainContent;
    protected CoolDownCircle coolDownCircle;
    protected boolean isBeating;
    protected float heartBeatMax;
    private float beatTime;

    /**
     * buildContent runs from here, before the subclass's own field initialisers.
     */
    public OfferButton () {
        coolDownCircle = new CoolDownCircle();
        coolDownCircle.setVisible(false);
        mainContent = new Table();

        Stack stack = new Stack();
        stack.add(coolDownCircle);
        stack.add(mainContent);
        add(stack).grow();

        // Scale is used by the start animation and the heartbeat.
        setTransform(true);
        setTouchable(Touchable.enabled);

        buildContent();
    }

    protected abstract void buildContent ();

    protected abstract void onHeartBeatFinished ();

    public void startHeartBeat () {
        isBeating = true;
        beatTime = 0;
    }

    /**
     * Ends the heartbeat (if any) and the countdown display. Safe to call every frame.
     */
    public void stopHeartBeat () {
        coolDownCircle.setVisible(false);
        if (!isBeating) return;
        isBeating = false;
        setScale(1);
    }

    public void animateStart () {
        clearActions();
        setScale(0);
        addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
    }

    @Override
    public void act (float delta) {
        super.act(delta);
        setOrigin(Align.center);

        if (isBeating) {
            beatTime += delta;
            if (beatTime >= heartBeatMax) {
                isBeating = false;
                setScale(1);
                coolDownCircle.setVisible(false);
                onHeartBeatFinished();
            } else {
                // Two beats a second, each swelling to 110%.
                setScale(1 + 0.1f * Math.abs(MathUtils.sin(beatTime * MathUtils.PI2)));
            }
        }
    }
}
