/*
 * A ranged variant of the NPC that attacks from a distance band and shows an arrow, with a longer
 * search range.
 */
package com.dralevia.idlequest.logic.character;

import com.badlogic.gdx.math.Vector2;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.effects.Effects;

public class RangedNPCCharacter extends NPCCharacter {
    @Override
    public void executeDamageLogic(Character targetCharacter) {
        // Fires only between 1 and 4 units, both bounds exclusive. Damage is half the power,
        // rounded, with at least 1: power 3 gives 2, and power 0.8 rounds to 0 and becomes 1. The
        // cooldown is a fixed 0.4 and there is no charge.
        float dst = pos.dst(targetCharacter.getPosition());
        if(dst > 1 && dst < 4){
            if(attackCooldown == 0) {
                float damage = Math.round(0.5f * getPower());
                damage = damage > 0 ? damage : 1;
                targetCharacter.damage(damage, this);
                attackCooldown = 0.4f;
                // add arrow visual
                Effects effects = API.Instance().Effects;
                effects.moveSprite("game/arrow", pos.x, pos.y, targetCharacter.getPosition().x, targetCharacter.getPosition().y + 0.5f, 0.1f);
            }
        }
    }

    @Override
    public void chasingInterests(Vector2 entityPos, float gameTimeDelta) {
        reportInterestPoint(entityPos.x, entityPos.y, -1, 1.5f);
        paintTorusAround(entityPos, 3f, gameTimeDelta);
    }

    /**
     * Matches the upper edge of the attack band.
     */
    @Override
    protected float getAggroRange() {
        return 4 ;
    }
}
