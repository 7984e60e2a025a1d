package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * The current quest advanced or changed.
 */
public class QuestStateChanged extends Event {
}
