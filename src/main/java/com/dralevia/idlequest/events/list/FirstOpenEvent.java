package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * A new profile was created on the first start.
 */
public class FirstOpenEvent extends Event {
}
