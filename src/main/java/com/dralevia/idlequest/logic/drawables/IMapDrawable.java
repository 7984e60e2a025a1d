package com.dralevia.idlequest.logic.drawables;

import com.badlogic.gdx.math.Vector2;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

/**
 * Something drawn on the map. WorldRenderer sorts these by their position's y before rendering,
 * so nearer things (lower y) cover farther ones.
 */
public interface IMapDrawable {

    Vector2 getPosition();

    void render(PolygonSpriteBatchMultiTextureMULTIBIND batch);
}
