package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

import lombok.Getter;
import lombok.Setter;

/**
 * The party reached an area further than ever before.
 */
@Getter
@Setter
public class MaxAreaReached extends Event {
    public int maxArea;

    @Override
    public void reset() {
        maxArea = 0;
    }
}
