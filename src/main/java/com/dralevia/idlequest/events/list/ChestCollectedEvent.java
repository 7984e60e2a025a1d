package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * A chest was tapped open.
 */
public class ChestCollectedEvent extends Event {
}
