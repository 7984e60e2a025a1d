package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * An inventory item drag began.
 */
public class InventoryDragStarted extends Event {
}
