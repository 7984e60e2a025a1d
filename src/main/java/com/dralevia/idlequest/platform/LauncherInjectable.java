package com.dralevia.idlequest.platform;

import com.badlogic.gdx.utils.Disposable;

/**
 * A platform service that needs the launcher before it can work.
 */
public interface LauncherInjectable<T> extends Disposable {
    void inject(T injectable);
}
