package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

import lombok.Getter;
import lombok.Setter;

/**
 * A spell became available for the first time.
 */
@Getter
@Setter
public class SpellUnlockedEvent extends Event {
    public String spell;

    @Override
    public void reset() {
        spell = null;
    }
}
