package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * The party respawned at a checkpoint.
 */
public class PartyRespawnEvent extends Event {
}
