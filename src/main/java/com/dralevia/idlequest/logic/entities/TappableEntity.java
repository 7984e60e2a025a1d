package com.dralevia.idlequest.logic.entities;

/**
 * Something on the map the player can tap. The world calls onTap() on the first one whose hit()
 * holds for the tapped world point.
 */
public interface TappableEntity {

    boolean hit(float x, float y);

    void onTap();
}
