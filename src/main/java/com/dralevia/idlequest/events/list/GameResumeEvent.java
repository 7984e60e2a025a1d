package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * The game resumed from pause.
 */
public class GameResumeEvent extends Event {
}
