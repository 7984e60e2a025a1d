/*
 * Holds a single texture-region draw: set() fills every field and returns the instance for
 * chaining, render() draws it tinted and rotated, and reset() clears it when it goes back to its
 * pool.
 */
package com.dralevia.idlequest.logic.drawables;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

/**
 * A pooled, one-frame map drawable for a plain texture region: bottom-left at position, rotated
 * about its centre and tinted.
 */
public class MapRegionDrawable implements IMapDrawable, Pool.Poolable {

    private final Vector2 position = new Vector2();
    private final Color color = new Color(Color.WHITE);
    private TextureRegion region;
    private float width;
    private float height;
    private float rotation;

    public MapRegionDrawable set(TextureRegion region, float x, float y, float width, float height, float rotation, Color color) {
        this.region = region;
        this.position.set(x, y);
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.color.set(color);
        return this;
    }

    @Override
    public Vector2 getPosition() {
        return position;
    }

    @Override
    public void render(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        // A reset instance has no region and draws nothing.
        if (region == null) return;
        batch.setColor(color);
        // The origin is half the width and height, so rotation (in degrees) turns the region about
        // its centre rather than its corner.
        batch.draw(region, position.x, position.y, width / 2f, height / 2f, width, height, 1f, 1f, rotation);
        // Restored so later draws through the shared batch are not tinted.
        batch.setColor(Color.WHITE);
    }

    @Override
    public void reset() {
        // Position and size are left as they are because set() overwrites them before the next
        // use.
        region = null;
        rotation = 0;
        color.set(Color.WHITE);
    }
}
