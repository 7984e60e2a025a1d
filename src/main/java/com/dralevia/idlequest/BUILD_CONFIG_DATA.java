package com.dralevia.idlequest;

/**
 * Build settings: the client version (the project version in pom.xml) and the debug switch.
 */
public final class BUILD_CONFIG_DATA {

    private static final String VERSION = "1.0";
    private static final boolean DEBUG_MODE = false;

    private BUILD_CONFIG_DATA() {}

    public static String getVersion() {
        return VERSION;
    }

    /**
     * When on, the debug renderer draws over the UI.
     */
    public static boolean isDebugMode() {
        return DEBUG_MODE;
    }
}
