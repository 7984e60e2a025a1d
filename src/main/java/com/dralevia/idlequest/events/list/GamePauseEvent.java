package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * The game was paused (app sent to background).
 */
public class GamePauseEvent extends Event {
}
