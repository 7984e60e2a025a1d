package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * An inventory item drag ended.
 */
public class InventoryDragFinished extends Event {
}
