package com.dralevia.idlequest.platform;

import com.dralevia.idlequest.baseline.AndroidLauncher;

/**
 * Stand-in for the store's billing service (not served here). Nothing is ever bought: it answers unpaid.
 */
public class BillingImpl implements IBilling<AndroidLauncher> {

    @Override
    public void inject(AndroidLauncher injectable) {
    }

    @Override
    public void dispose() {
    }
}
