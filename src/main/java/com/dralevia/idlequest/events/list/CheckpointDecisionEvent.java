package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

import lombok.Getter;
import lombok.Setter;

/**
 * After a party wipe the player chose to restart the run or retry at the checkpoint.
 */
@Getter
@Setter
public class CheckpointDecisionEvent extends Event {
    public boolean restart;
    public int triesRemaining;

    @Override
    public void reset() {
        restart = false;
        triesRemaining = 0;
    }
}
