/*
 * A platform service with no methods beyond inject and dispose, both inherited from
 * LauncherInjectable.
 */
package com.dralevia.idlequest.platform;

public interface IBilling<T> extends LauncherInjectable<T> {
}
