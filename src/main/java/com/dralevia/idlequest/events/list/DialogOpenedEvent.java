package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * A dialog finished its opening animation.
 */
public class DialogOpenedEvent extends Event {
}
