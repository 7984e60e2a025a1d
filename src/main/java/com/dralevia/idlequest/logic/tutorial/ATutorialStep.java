package com.dralevia.idlequest.logic.tutorial;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventListener;

/**
 * One tutorial step. Its event handlers get events only between start and completion:
 * prepare (onPrepare), start (registers, onStart), then reportStepComplete (unregisters,
 * onComplete, tells the manager).
 */
public abstract class ATutorialStep implements EventListener {
    protected final String name;
    protected final ATutorialManager tutorialManager;
    private boolean running;

    public ATutorialStep(String name, ATutorialManager manager) {
        this.name = name;
        this.tutorialManager = manager;
    }

    public String getName() {
        return name;
    }

    protected abstract void onComplete();

    protected abstract void onPrepare();

    protected abstract void onStart();

    public void prepare() {
        onPrepare();
    }

    /**
     * Ends the step once; later calls do nothing.
     */
    protected void reportStepComplete() {
        if (!running) return;
        running = false;
        API.Instance().Events.unregisterEventListener(this);
        onComplete();
        tutorialManager.onStepComplete(this);
    }

    public void start() {
        running = true;
        API.Instance().Events.registerEventListener(this);
        onStart();
    }
}
