package com.dralevia.idlequest.platform;

import com.dralevia.idlequest.baseline.AndroidLauncher;

/**
 * Stand-in for the analytics service (not served here). It sends nothing; the game's analytics
 * rows go to the local event store.
 */
public class FirebaseImpl implements IFirebase<AndroidLauncher> {

    @Override
    public void inject(AndroidLauncher injectable) {
    }

    @Override
    public void dispose() {
    }
}
