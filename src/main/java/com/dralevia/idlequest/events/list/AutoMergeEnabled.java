package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

/**
 * Auto merge was switched on.
 */
public class AutoMergeEnabled extends Event {
}
