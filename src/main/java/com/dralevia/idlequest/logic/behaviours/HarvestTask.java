package com.dralevia.idlequest.logic.behaviours;

import com.dralevia.idlequest.logic.character.Character;

/**
 * Walks up to the NPC and works at it, one stroke of the owner's power (at least 1) per second,
 * until it dies.
 */
public class HarvestTask extends ACharacterTask {
    private static final float STROKE_TIME = 1f;
    private float strokeWait;

    public void create(Character owner, Character npc) {
        create(owner);
        target = npc;
        strokeWait = 0;
    }

    @Override
    public void tick(float delta) {
        if (target.isDead()) {
            finish(target);
            return;
        }
        if (owner.getPosVector().dst(target.getPosVector()) > 1f) {
            owner.moveTowards(target.getPosVector().x, target.getPosVector().y, delta);
            return;
        }
        strokeWait -= delta;
        if (strokeWait <= 0) {
            strokeWait = STROKE_TIME;
            target.damage(Math.max(1, owner.getPower()), owner);
        }
    }
}
