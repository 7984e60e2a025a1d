package com.dralevia.idlequest.events;

/**
 * Marker for objects whose {@link EventHandler} methods are registered with the {@link EventModule}.
 */
public interface EventListener {
}
