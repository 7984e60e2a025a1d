/*
 * A platform service that adds nothing to LauncherInjectable: it only takes the launcher and can
 * be disposed.
 */
package com.dralevia.idlequest.platform;

public interface IAppsFlyer<T> extends LauncherInjectable<T> {
}
