package com.dralevia.idlequest.events.list;

/**
 * A touch began on the world.
 */
public class WorldTouchDownEvent extends TouchEvent {
}
