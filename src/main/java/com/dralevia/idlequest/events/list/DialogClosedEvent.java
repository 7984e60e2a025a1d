package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * The open dialog was closed.
 */
public class DialogClosedEvent extends Event {
}
