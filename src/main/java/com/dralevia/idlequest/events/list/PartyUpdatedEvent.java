package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * A hero joined or left the party.
 */
public class PartyUpdatedEvent extends Event {
}
