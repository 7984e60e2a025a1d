package com.dralevia.idlequest.platform;

import com.dralevia.idlequest.baseline.AndroidLauncher;

/**
 * Stand-in for the attribution service (not served here). It attributes nothing.
 */
public class AppsFlyerImpl implements IAppsFlyer<AndroidLauncher> {

    @Override
    public void inject(AndroidLauncher injectable) {
    }

    @Override
    public void dispose() {
    }
}
