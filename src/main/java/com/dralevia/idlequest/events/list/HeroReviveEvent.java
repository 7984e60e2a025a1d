package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

import lombok.Getter;
import lombok.Setter;

/**
 * A dead hero came back to life.
 */
@Getter
@Setter
public class HeroReviveEvent extends Event {
    public String heroId;

    @Override
    public void reset() {
        heroId = null;
    }
}
