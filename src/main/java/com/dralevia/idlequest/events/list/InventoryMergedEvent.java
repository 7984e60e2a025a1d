package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * Two inventory items were merged.
 */
public class InventoryMergedEvent extends Event {
}
