package com.dralevia.idlequest.events.list;

/**
 * A short touch with little movement (fired before WorldTouchUpEvent).
 */
public class WorldTapEvent extends TouchEvent {
}
