package com.dralevia.idlequest.logic.spells;

/**
 * A spell cast at the tapped world point.
 */
public interface ISpell {

    void execute(float x, float y);
}
