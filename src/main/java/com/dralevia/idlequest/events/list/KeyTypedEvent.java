package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

import lombok.Getter;
import lombok.Setter;

/**
 * A key was typed on the UI stage.
 */
@Getter
@Setter
public class KeyTypedEvent extends Event {
    public int keyCode;

    @Override
    public void reset() {
        keyCode = 0;
    }
}
