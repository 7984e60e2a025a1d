/*
 * Pooled event with the device name and screen size; reset clears them before the instance is
 * reused.
 */
package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

import lombok.Getter;
import lombok.Setter;

/**
 * The game screen finished loading and play begins.
 */
@Getter
@Setter
public class GameStartEvent extends Event {
    public String deviceName;
    public int screenWidth;
    public int screenHeight;

    @Override
    public void reset() {
        deviceName = null;
        screenWidth = 0;
        screenHeight = 0;
    }
}
