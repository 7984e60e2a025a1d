package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * A hero's equipment changed and was saved.
 */
public class EquipUpdated extends Event {
}
