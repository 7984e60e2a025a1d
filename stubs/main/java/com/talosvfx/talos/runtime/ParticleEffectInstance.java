package com.talosvfx.talos.runtime;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

/**
 * Stand-in for a running Talos particle effect (no Talos artifact is served here). A one-shot
 * effect completes once its duration has passed; a continuous one loops until allowCompletion(),
 * then finishes its current run and completes.
 */
public class ParticleEffectInstance implements Pool.Poolable {

    private final ParticleEffectDescriptor descriptor;
    private final Vector2 position = new Vector2();
    private float time;
    private boolean continuous;

    public ParticleEffectInstance(ParticleEffectDescriptor descriptor) {
        this.descriptor = descriptor;
        this.continuous = descriptor.continuous;
    }

    public void setPosition(float x, float y) {
        position.set(x, y);
    }

    public Vector2 getPosition() {
        return position;
    }

    public void update(float delta) {
        time += delta;
        if (continuous && time >= descriptor.duration) time %= descriptor.duration;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public boolean isComplete() {
        return !continuous && time >= descriptor.duration;
    }

    /** Stops looping: the current run plays out and the effect completes. */
    public void allowCompletion() {
        continuous = false;
    }

    public void restart() {
        time = 0;
        continuous = descriptor.continuous;
    }

    @Override
    public void reset() {
        restart();
        position.setZero();
    }

    /** Progress of the current run, 0 to 1. */
    public float getLife() {
        return Math.min(time / descriptor.duration, 1f);
    }

    public TextureRegion getRegion() {
        return descriptor.region;
    }

    public float getSize() {
        return descriptor.size;
    }

    public boolean isAdditive() {
        return descriptor.additive;
    }
}
