package com.dralevia.idlequest.platform;

import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.baseline.AndroidLauncher;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics service (not served here). It keeps the logged events in memory, in
 * order, instead of sending them.
 */
public class FirebaseImpl implements IFirebase<AndroidLauncher> {

    public final Array<Map<String, Object>> loggedEvents = new Array<>();

    @Override
    public void logEvent(String name, Map<String, Object> params) {
        Map<String, Object> event = new HashMap<>(params);
        event.put("event", name);
        loggedEvents.add(event);
    }

    @Override
    public void inject(AndroidLauncher injectable) {
    }

    @Override
    public void dispose() {
        loggedEvents.clear();
    }
}
