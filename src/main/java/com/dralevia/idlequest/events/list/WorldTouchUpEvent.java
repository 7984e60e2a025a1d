package com.dralevia.idlequest.events.list;

/**
 * A touch on the world ended.
 */
public class WorldTouchUpEvent extends TouchEvent {
}
