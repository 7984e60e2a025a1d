/*
 * A platform support service with a user set-up step and a step that starts support.
 */
package com.dralevia.idlequest.platform;

public interface ISupport<T> extends LauncherInjectable<T> {
    void initUser();
    void startSupport();
}
