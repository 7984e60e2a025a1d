package com.dralevia.idlequest.logic.behaviours;

import com.dralevia.idlequest.logic.character.Character;

/**
 * Walks the owner straight to a point.
 */
public class MoveToTask extends ACharacterTask {
    private float x, y;
    /** How near the point counts as arrived. */
    protected float tolerance = 0.05f;

    public void create(Character owner, float x, float y) {
        create(owner);
        this.x = x;
        this.y = y;
    }

    @Override
    public void tick(float delta) {
        if (owner.getPosVector().dst(x, y) <= tolerance || owner.moveTowards(x, y, delta)) {
            finish(null);
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
