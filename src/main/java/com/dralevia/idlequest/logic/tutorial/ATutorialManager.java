package com.dralevia.idlequest.logic.tutorial;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.ui.TextBubble;

/**
 * What tutorial steps show: one pointing arrow, one hand that acts out a drag, and text bubbles
 * (positions relative to the stage centre). Arrow and hand sit on top of the UI stage, dialogs
 * included, and take no touches.
 */
public abstract class ATutorialManager {
    private Pointer arrow;
    private Pointer hand;

    /**
     * Called once a step has completed.
     */
    protected void onStepComplete(ATutorialStep step) {
    }

    /**
     * Shows the hand sliding from one actor to another, over and over, until hideHand.
     */
    public void handGesture(Actor from, Actor to) {
        hideHand();
        hand = new Pointer("ui/tutorial-hand", to, from, 0, 0);
        API.Instance().getUIStage().addActor(hand);
    }

    public void hideArrow() {
        if (arrow != null) {
            arrow.remove();
            arrow = null;
        }
    }

    public void hideHand() {
        if (hand != null) {
            hand.remove();
            hand = null;
        }
    }

    /**
     * Points at the target from `distance` away in the direction `angle` (degrees, 0 to the right,
     * 90 above). Replaces any arrow already shown.
     */
    public void showArrow(Actor target, float angle, float distance) {
        hideArrow();
        arrow = new Pointer("ui/tutorial-arrow", target, null, angle, distance);
        API.Instance().getUIStage().addActor(arrow);
    }

    /**
     * Shows a bubble after `delay` seconds that hides itself after aliveTime seconds.
     */
    public void showDelayedBubble(float delay, String text, float x, float y, float aliveTime) {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                API.Instance().getUIStage().showTextBubble(text, x, y, aliveTime);
            }
        }, delay);
    }

    /**
     * Shows a bubble now that stays until the caller hides or removes it.
     */
    public TextBubble showPersistingBubble(String text, float x, float y) {
        return API.Instance().getUIStage().showTextBubble(text, x, y);
    }

    /**
     * Follows its actors every frame, since they may still be sliding into place.
     */
    private static class Pointer extends Image {
        private static final float HAND_SLIDE_TIME = 1f;
        private static final float HAND_REST_TIME = 0.5f;

        private final Actor target;
        private final Actor from;
        private final float angle;
        private final float distance;
        private final Vector2 tmp = new Vector2();
        private float time;

        Pointer(String region, Actor target, Actor from, float angle, float distance) {
            super(API.Instance().Resources.getRegion(region));
            this.target = target;
            this.from = from;
            this.angle = angle;
            this.distance = distance;
            setTouchable(Touchable.disabled);
            setOrigin(Align.center);
            act(0);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            time += delta;
            centreOf(target);
            if (from == null) {
                // The arrow bobs towards the target and back.
                float d = distance + 12 * MathUtils.sin(time * 6);
                setPosition(tmp.x + MathUtils.cosDeg(angle) * d, tmp.y + MathUtils.sinDeg(angle) * d, Align.center);
                setRotation(angle + 180);
                return;
            }
            float toX = tmp.x, toY = tmp.y;
            centreOf(from);
            float t = time % (HAND_SLIDE_TIME + HAND_REST_TIME);
            float progress = Interpolation.smooth.apply(Math.min(t / HAND_SLIDE_TIME, 1));
            setPosition(MathUtils.lerp(tmp.x, toX, progress), MathUtils.lerp(tmp.y, toY, progress), Align.center);
            getColor().a = t > HAND_SLIDE_TIME ? 1 - (t - HAND_SLIDE_TIME) / HAND_REST_TIME : 1;
        }

        private void centreOf(Actor actor) {
            actor.localToStageCoordinates(tmp.set(actor.getWidth() / 2f, actor.getHeight() / 2f));
        }
    }
}
