package com.dralevia.idlequest.logic.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

/**
 * Pooled map entity. EntitySystem obtains it and calls create(), acts and draws it every frame,
 * and frees it to its pool (calling reset()) once it has removed itself.
 */
public abstract class SimpleEntity implements Pool.Poolable {

    protected final Vector2 position = new Vector2();

    public void create() {
    }

    public void act(float delta) {
    }

    public void render(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
    }

    @Override
    public void reset() {
    }

    public Vector2 getPosition() {
        return position;
    }

    public void setPosition(float x, float y) {
        position.set(x, y);
    }

    public void setPosition(Vector2 position) {
        this.position.set(position);
    }

    protected void remove() {
        API.Instance().EntitySystem.removeEntity(this);
    }
}
