/*
 * A thrown fireball that flies from its position to a target point on a parabolic arc, then
 * explodes and damages nearby enemies. Callers set the target, caster and damage, then call start,
 * which measures the distance and fixes the flight time. act advances alpha each frame and moves
 * the particle effect created in create along with the ball. On landing, act removes the entity
 * and runs dealDamage.
 */
package com.dralevia.idlequest.logic.entities;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.character.NPCCharacter;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.talosvfx.talos.runtime.ParticleEffectInstance;

public class FireballEntity extends SimpleEntity {
    private float duration;
    private float alpha;
    private Vector2 startPos;
    private float damage;

    private Vector2 target;
    private float distance;
    private HeroCharacter caster;
    private ParticleEffectInstance particleEffectInstance;
    /**
     * Scratch list reused by the world query in dealDamage. reset clears it.
     */
    private Array<Character> nearby = new Array<>();

    public FireballEntity() {
        target = new Vector2();
        startPos = new Vector2();
    }

    public void setTarget(Vector2 targetCoord) {
        target.set(targetCoord);
    }

    public void setCaster(HeroCharacter caster) {
        this.caster = caster;
    }


    public void start() {
        distance = position.dst(target);

        startPos.set(position);
        // For example, a distance of 4 takes 0.5 s. A zero distance takes alpha to 1 on the first
        // frame.
        duration = distance / 8f;
        alpha = 0;

        // The caster must be set before start, because the throw sound is posted on the caster's
        // audio object.
        API.Instance().Audio.postEvent(caster.getAkGameObject(), WwiseCatalogue.EVENTS.FIREBALL_THROW);
    }

    @Override
    public void act(float delta) {
        if(alpha < 1) {
            alpha = Math.min(1f, alpha + delta * (1f/ duration));

            // parabolic arc height along the flight
            float diff = (2 * alpha) - 1;
            // diff runs from -1 to 1, so the arc is 0 at both ends and 1 at mid-flight. At alpha
            // 0.25 the ball is 1.125 above the straight line.
            float arcHeight = (float) (1 - Math.pow(diff, 2));

            position.x = MathUtils.lerp(startPos.x, target.x, alpha);
            position.y = MathUtils.lerp(startPos.y, target.y, alpha);

            position.y += 1.5f * arcHeight;
        }

        // The query radius of 5 is wider than the hit radius, and hits are measured from the
        // target.
        if(alpha >= 1) {
            alpha = 1;

            // Lets the trail finish playing rather than cutting it off, while the entity itself is
            // removed this frame.
            particleEffectInstance.allowCompletion();

            remove();

            API.Instance().Effects.showVFX("vfx-game-explosion", target.x, target.y);
            API.Instance().Audio.postEvent(caster.getAkGameObject(), WwiseCatalogue.EVENTS.FIREBALL_HIT);

            dealDamage();
        }

        if(!particleEffectInstance.isComplete()) {
            particleEffectInstance.setPosition(position.x, position.y);
        }
    }

    private void dealDamage() {
        API.Instance().World.getCharactersAround(position.x, position.y, 5, nearby);
        for(Character c : nearby) {

            float distance = c.getPosVector().dst(target);

            float radius = 1.5f;

            boolean hit = distance < radius;

            if(hit) {
                // Only NPC characters take damage, with the caster credited as the source. Heroes
                // inside the radius are not damaged.
                if(c instanceof NPCCharacter) {
                    c.damage(damage, caster);
                }
            }
        }


    }

    @Override
    public void create() {
        particleEffectInstance = API.Instance().Effects.showVFX("vfx-game-fireball", 0, 0);
    }

    @Override
    public void reset() {
        particleEffectInstance = null;
        nearby.clear();
        caster = null;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }
}
