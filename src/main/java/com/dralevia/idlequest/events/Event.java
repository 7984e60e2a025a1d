package com.dralevia.idlequest.events;

import com.badlogic.gdx.utils.Pool;

/**
 * Base of every pooled event. Events with fields clear them in reset.
 */
public abstract class Event implements Pool.Poolable {

    @Override
    public void reset() {
    }
}
