package com.dralevia.idlequest.logic.behaviours;

import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.character.NPCCharacter;

/**
 * Waits for the nearest living foe to come within range, then fights it. Finishes when that foe
 * dies or gets away beyond twice the range. An attack too, so whom it fights counts as attacked.
 */
public class SearchAndDestroyTask extends AttackTask {
    private static final Array<Character> found = new Array<>();
    private float range = 2.5f;

    public void setRange(float range) {
        this.range = range;
    }

    @Override
    public void start() {
    }

    @Override
    public void tick(float delta) {
        if (target == null) {
            float best = range;
            for (Character c : API.Instance().World.getCharactersAround(owner.getPosVector().x, owner.getPosVector().y, range, found)) {
                float dst = c.getPosVector().dst(owner.getPosVector());
                if (!c.isDead() && (c instanceof NPCCharacter) != (owner instanceof NPCCharacter) && dst <= best) {
                    best = dst;
                    target = c;
                }
            }
            if (target == null) return;
        }
        if (target.isDead() || target.getPosVector().dst(owner.getPosVector()) > range * 2) {
            finish(target);
            return;
        }
        owner.chase(target.getPosVector(), delta);
        owner.executeDamageLogic(target);
    }
}
