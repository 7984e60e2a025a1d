/*
 * Pooled event naming the summoned hero; reset clears the id before reuse.
 */
package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

import lombok.Getter;
import lombok.Setter;

/**
 * A new hero was summoned.
 */
@Getter
@Setter
public class HeroSummonedEvent extends Event {
    public String heroId;

    @Override
    public void reset() {
        heroId = null;
    }
}
