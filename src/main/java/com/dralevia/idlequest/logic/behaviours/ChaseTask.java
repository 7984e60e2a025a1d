package com.dralevia.idlequest.logic.behaviours;

import com.dralevia.idlequest.logic.character.Character;

/**
 * Keeps the owner at its preferred spot around the target until the target dies.
 */
public class ChaseTask extends ACharacterTask {

    public void create(Character owner, Character target) {
        create(owner);
        this.target = target;
    }

    @Override
    public void tick(float delta) {
        if (target.isDead()) {
            finish(target);
            return;
        }
        owner.chase(target.getPosVector(), delta);
    }
}
