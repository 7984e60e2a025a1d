/*
 * Shows floating numbers and messages as pooled Label actors in the UI effects group. flyText
 * picks the colour and text, and Text.act animates each label over its lifetime. The label pops in
 * with a swing-out scale, fades out, and drifts under gravity and damping from a stored world
 * origin. It is mapped into UI coordinates every frame and frees itself to the pool when done.
 */
package com.dralevia.idlequest.logic.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.utils.MiscUtils;

public class TextFlyEffects {

    /**
     * Shared colours copied from hex strings; changing them affects every later label.
     */
    static public Color damageColor = new Color(Color.valueOf("f5be50"));
    static public Color redDamageColor = new Color(Color.valueOf("9e0000"));
    static public Color greenHealColor = new Color(Color.valueOf("0a5900"));

    public void flyText (Character character, int value, float worldX, float worldY) {
        Text actor = Pools.obtain(Text.class);
        actor.setPosition(worldX, worldY);
        actor.set(value);
        // Zero also counts as damage and gets a damage colour.
        if (value <= 0) {
            // Damage; red when the character is a hero
            if (character instanceof HeroCharacter) {
                actor.setColor(redDamageColor);
            } else {
                actor.setColor(damageColor);
            }
        } else {
            // Healing
            actor.setColor(greenHealColor);
        }

        API.Instance().getUIStage().getGameUI().getEffectsGroup().addActor(actor);
    }

    public void flyText(String text, Color color, float worldX, float worldY) {
        Text actor = Pools.obtain(Text.class);
        actor.setPosition(worldX, worldY);
        actor.set(text);
        actor.setColor(color);

        API.Instance().getUIStage().getGameUI().getEffectsGroup().addActor(actor);
    }

    static public class Text extends Label implements Pool.Poolable {

        /**
         * Lifetime progress from 0 to 1, not opacity; opacity is derived from it in act.
         */
        float alpha = 0f;

        /**
         * Lifetime in seconds; each set overload replaces this default.
         */
        private float duration = 1.1f;
        private Vector2 startPosition = new Vector2();
        private Vector2 offsetPosition = new Vector2();
        private Vector2 speed = new Vector2();

        private float scale = 1f;

        public Text() {
            super("", API.Instance().Resources.getSmallFontStyle());
        }

        @Override
        public void act(float delta) {
            // With duration 0.8, progress grows by 1.25 per second, so the label ends after 0.8 s.
            alpha += (1f/duration) * delta;
            if (alpha >= 1f) {
                remove();
                Pools.free(this);
                return;
            }

            // The scale-in runs over the first third of the lifetime and then holds.
            float inAlpha =  MathUtils.clamp(alpha * 3f, 0f, 1f);

            // Settled size is 0.8 times scale: 0.8 for numbers, 1.6 for messages.
            float finalScale = 0.8f * Interpolation.swingOut.apply(inAlpha) * scale;
            setFontScale(finalScale);

            getColor().a = 1 - alpha;

            // Gravity lowers the vertical speed by 20 units per second every second, before
            // damping.
            speed.y -= 20 * delta;
            MiscUtils.dampenVector(speed, 2, delta);

            offsetPosition.add(speed.x * delta, speed.y * delta);

            Vector2 vector2 = Pools.obtain(Vector2.class);
            vector2.set(startPosition).add(offsetPosition);

            // Maps the world point to screen space and then into the UI viewport; the next step
            // mirrors y against the stage height.
            API.Instance().Render.gameViewport.project(vector2);
            API.Instance().Render.uiViewport.unproject(vector2);

            vector2.y = getStage().getHeight() - vector2.y;

            // Calls the superclass because the override below only stores the world origin.
            super.setPosition(vector2.x, vector2.y);

            Pools.free(vector2);

            super.act(delta);
        }

        @Override
        public void reset() {
            // Only progress and motion are cleared; text, colour, duration and scale are set again
            // on the next use.
            alpha = 0f;
            offsetPosition.setZero();
            speed.setZero();
        }

        public void set(int amount) {
            duration = 0.8f;
            if (amount < 0) {
                setText("-"+(-amount));
            } else {
                setText(amount + "");
            }

            // Random speed of 7 to 10, aimed between 65 and 115 degrees, so mostly upward with a
            // sideways spread; setAngleDeg keeps the length.
            speed.set(MathUtils.random(7f, 10f), 0);
            speed.setAngleDeg(MathUtils.random(65, 115));

            scale = 1f;
        }

        public void set(String text) {
            setText(text);
            // Messages rise straight up at 11, last 1.5 s and draw twice as large.
            speed.set(11, 0);
            speed.setAngleDeg(90);

            duration = 1.5f;

            scale = 2f;
        }

        // Stores the world-space origin; the on-screen position is computed in act()
        @Override
        public void setPosition(float x, float y) {
            startPosition.set(x, y);
        }
    }
}
