package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.Event;

import lombok.Getter;
import lombok.Setter;

/**
 * A touch on the world, in world coordinates. Fired only as one of its subclasses.
 */
@Getter
@Setter
public abstract class TouchEvent extends Event {
    public float x, y;
    public int pointer;

    public static <T extends TouchEvent> void fire(Class<T> type, float x, float y, int pointer) {
        T event = API.Instance().Events.obtainFreeEvent(type);
        event.x = x;
        event.y = y;
        event.pointer = pointer;
        API.Instance().Events.fireEvent(event);
    }

    @Override
    public void reset() {
        x = y = 0;
        pointer = 0;
    }
}
