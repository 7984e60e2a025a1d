package com.dralevia.idlequest.platform;

import java.util.Map;

public interface IFirebase<T> extends LauncherInjectable<T> {
    void logEvent(String name, Map<String, Object> params);
}
