package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * The inventory grid changed and was saved.
 */
public class InventoryUpdatedEvent extends Event {
}
