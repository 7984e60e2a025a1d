/*
 * Pooled event naming the upgraded hero; reset clears the id before reuse.
 */
package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

import lombok.Getter;
import lombok.Setter;

/**
 * A hero gained a level.
 */
@Getter
@Setter
public class HeroUpgradedEvent extends Event {
    public String heroId;

    @Override
    public void reset() {
        heroId = null;
    }
}
