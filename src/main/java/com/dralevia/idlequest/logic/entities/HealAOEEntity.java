/*
 * Pooled ground effect that heals party heroes near its position. act adds delta to both its age
 * and a pulse timer, heals once each time the timer passes a full second, and removes itself once
 * its age reaches DURATION. The heal check runs before the removal check, so a pulse due in the
 * last frame still happens. render fades the circle in and out over the same age.
 */
package com.dralevia.idlequest.logic.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

/**
 * A healing circle on the ground. For five seconds it heals every living party hero inside it
 * once a second, by the heal per second it was given.
 */
public class HealAOEEntity extends SimpleEntity {

    private static final float DURATION = 5f;
    private static final float RADIUS = 2f;

    private float healPerSecond;
    private float life;
    private float pulseTimer;
    private final Color color = new Color();

    public void setHealPerSecond(float healPerSecond) {
        this.healPerSecond = healPerSecond;
    }

    @Override
    public void create() {
        life = 0;
        pulseTimer = 0;
    }

    @Override
    public void act(float delta) {
        life += delta;
        pulseTimer += delta;
        if (pulseTimer >= 1f) {
            // Subtracting keeps the leftover, so pulses stay on whole-second beats; one delta
            // longer than two seconds still gives only one pulse that frame.
            pulseTimer -= 1f;
            heal();
        }
        if (life >= DURATION) {
            remove();
        }
    }

    private void heal() {
        Array<HeroCharacter> heroes = API.Instance().World.getParty().getHeroes();
        for (int i = 0; i < heroes.size; i++) {
            HeroCharacter hero = heroes.get(i);
            // A hero exactly RADIUS from the centre still counts; dead heroes are skipped.
            if (hero.isDead() || hero.getPosVector().dst(position) > RADIUS) continue;
            // The hero is passed as its own healer.
            hero.heal(healPerSecond, hero);
            API.Instance().Effects.showVFX("vfx-game-heal", hero);
        }
    }

    @Override
    public void render(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        TextureRegion region = API.Instance().Resources.getRegion("game/heal-area");
        // Fades in over the first 0.3 s and out over the last 0.5 s.
        float alpha = Math.min(MathUtils.clamp(life / 0.3f, 0, 1), MathUtils.clamp((DURATION - life) / 0.5f, 0, 1));
        batch.setColor(color.set(0.5f, 1f, 0.5f, 0.6f * alpha));
        // position is the centre, so the square of side 2 * RADIUS starts RADIUS to the left and
        // below.
        batch.draw(region, position.x - RADIUS, position.y - RADIUS, RADIUS * 2, RADIUS * 2);
        batch.setColor(Color.WHITE);
    }

    @Override
    public void reset() {
        // healPerSecond is zeroed here, so it must be set again after each obtain from the pool.
        healPerSecond = 0;
        life = 0;
        pulseTimer = 0;
    }
}
