package com.dralevia.idlequest.logic.behaviours;

import com.dralevia.idlequest.logic.character.Character;

/**
 * Walks to a dead comrade and tends it for three seconds; it then stands up with half its HP.
 */
public class ReviveTask extends ACharacterTask {
    private static final float REVIVE_TIME = 3f;
    private float progress;

    public void create(Character owner, Character comrade) {
        create(owner);
        target = comrade;
        progress = 0;
    }

    @Override
    public void tick(float delta) {
        if (!target.isDead()) {
            finish(target);
            return;
        }
        if (owner.getPosVector().dst(target.getPosVector()) > 0.8f) {
            owner.moveTowards(target.getPosVector().x, target.getPosVector().y, delta);
            progress = 0;
            return;
        }
        progress += delta;
        if (progress >= REVIVE_TIME) {
            target.revive(0.5f);
            finish(target);
        }
    }
}
