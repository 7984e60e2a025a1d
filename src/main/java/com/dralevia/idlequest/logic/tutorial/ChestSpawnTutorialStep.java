/*
 * Completes once, on the first chest spawn, then shows a delayed tip.
 */
package com.dralevia.idlequest.logic.tutorial;

import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.list.ChestSpawnedEvent;

/**
 * Tip shown once, when the first chest appears.
 */
public class ChestSpawnTutorialStep extends OneShotSoftTutStep {
    public ChestSpawnTutorialStep(String name, ATutorialManager manager) {
        super(name, manager);
    }

    @EventHandler
    public void onChestSpawnedEvent(ChestSpawnedEvent event) {
        // Completing first unregisters the step, so later chests show no tip; the bubble appears
        // 0.5 s later, 300 above centre, for 2.5 s.
        reportStepComplete();
        tutorialManager.showDelayedBubble(0.5f, "A [#e87300]chest![] Tap it to open it", 0, 300, 2.5f);
    }
}
