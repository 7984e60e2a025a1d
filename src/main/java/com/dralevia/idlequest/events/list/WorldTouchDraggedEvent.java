package com.dralevia.idlequest.events.list;

/**
 * A touch moved over the world.
 */
public class WorldTouchDraggedEvent extends TouchEvent {
}
