/*
 * Completes once, when the spell named heal is unlocked, then shows a delayed tip.
 */
package com.dralevia.idlequest.logic.tutorial;

import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.list.SpellUnlockedEvent;

/**
 * Tip shown once, when the heal spell is unlocked.
 */
public class HealSpellTutorialStep extends OneShotSoftTutStep {
    public HealSpellTutorialStep(String name, ATutorialManager manager) {
        super(name, manager);
    }

    @EventHandler
    public void onSpellUnlockedEvent(SpellUnlockedEvent event) {
        // Other unlocks return early and leave the step listening; completing unregisters it, so
        // the tip shows only once.
        if (!"heal".equals(event.spell)) return;
        reportStepComplete();
        tutorialManager.showDelayedBubble(1, "New spell: [#20a370]Heal![] Tap it, then tap your heroes", 0, 300, 3f);
    }
}
