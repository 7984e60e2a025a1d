package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * The active spell selection on the spell bar changed.
 */
public class SpellEquipChangeEvent extends Event {
}
