package com.dralevia.idlequest.logic.tutorial;

/**
 * Soft tip shown once per player: it listens only while its saved state is 0, and completing it
 * saves state 1. Its manager must be the SoftTutorialManager.
 */
public class OneShotSoftTutStep extends ATutorialStep {
    public OneShotSoftTutStep(String name, ATutorialManager manager) {
        super(name, manager);
        if (((SoftTutorialManager) manager).getState(name) == 0) {
            start();
        }
    }

    @Override
    protected void onComplete() {
        ((SoftTutorialManager) tutorialManager).setState(name, 1);
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void onStart() {
    }
}
