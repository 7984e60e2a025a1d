package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * The active spell was cast.
 */
public class SpellInvokedEvent extends Event {
}
