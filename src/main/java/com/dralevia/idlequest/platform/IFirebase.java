/*
 * A marker service type: it has only the launcher injection and dispose from LauncherInjectable.
 */
package com.dralevia.idlequest.platform;

public interface IFirebase<T> extends LauncherInjectable<T> {
}
