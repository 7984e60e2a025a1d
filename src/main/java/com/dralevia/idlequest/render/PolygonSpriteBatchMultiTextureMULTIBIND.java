package com.dralevia.idlequest.render;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

/**
 * The batch every game and UI layer draws with.
 */
public class PolygonSpriteBatchMultiTextureMULTIBIND extends PolygonSpriteBatch {

    /**
     * @param size max vertices per flush (at most 32767)
     */
    public PolygonSpriteBatchMultiTextureMULTIBIND(int size) {
        super(size);
    }
}
