/*
 * Shows a hint on a party respawn: it reports completion at once, then one second later queues a
 * bubble saying a dead hero starts over stronger.
 */
package com.dralevia.idlequest.logic.tutorial;

import com.badlogic.gdx.utils.Timer;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.list.PartyRespawnEvent;

public class RespawnTutorialStep extends OneShotSoftTutStep{



    public RespawnTutorialStep(String name, ATutorialManager manager) {
        super(name, manager);
    }


    @EventHandler
    public void onPartyRespawnEvent(PartyRespawnEvent partyRespawnEvent) {
        reportStepComplete();

        // Completion is reported before this timer is scheduled, so the bubble task still runs
        // afterwards.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                tutorialManager.showDelayedBubble(0.5f, "If your hero dies, he'll start over, [#3788ca]but STRONGER", 0, 500, 2.5f);
            }
        }, 1);
    }
}
