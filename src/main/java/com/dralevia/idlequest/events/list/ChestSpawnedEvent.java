/*
 * Pooled event carrying the spawned chest and its position.
 */
package com.dralevia.idlequest.events.list;

import com.badlogic.gdx.math.Vector2;
import com.dralevia.idlequest.events.Event;
import com.dralevia.idlequest.logic.entities.ChestEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * A chest appeared on the map.
 */
@Getter
@Setter
public class ChestSpawnedEvent extends Event {
    public ChestEntity entity;
    public final Vector2 position = new Vector2();

    public void setPosition(Vector2 position) {
        // Copies into the event's own vector, so the caller may change or reuse its vector after
        // firing; reset zeroes this one instead of replacing it.
        this.position.set(position);
    }

    @Override
    public void reset() {
        entity = null;
        position.setZero();
    }
}
