package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * Every hero in the party died.
 */
public class PartyWipedEvent extends Event {
}
