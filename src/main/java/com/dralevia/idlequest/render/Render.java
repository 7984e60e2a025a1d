package com.dralevia.idlequest.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Render module: the shared batch and the game, UI and hall viewports.
 */
public class Render implements Disposable {

    public Viewport gameViewport;
    public Viewport uiViewport;
    public Viewport hallViewport;

    private Viewport activeViewport;
    private PolygonSpriteBatchMultiTextureMULTIBIND multiBindBatch;

    public void setViewports(Viewport gameViewport, Viewport uiViewport, Viewport hallViewport) {
        this.gameViewport = gameViewport;
        this.uiViewport = uiViewport;
        this.hallViewport = hallViewport;
        this.activeViewport = gameViewport;
    }

    /**
     * Called once the viewports are set: builds the batch and sizes the viewports to the window,
     * so projections work before the first resize.
     */
    public void initPostLoad() {
        if (multiBindBatch == null) {
            multiBindBatch = new PolygonSpriteBatchMultiTextureMULTIBIND(10000);
        }
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        gameViewport.update(width, height);
        uiViewport.update(width, height, true);
        hallViewport.update(width, height);
    }

    public Viewport getActiveViewport() {
        return activeViewport;
    }

    public PolygonSpriteBatchMultiTextureMULTIBIND getMultiBindBatch() {
        return multiBindBatch;
    }

    @Override
    public void dispose() {
        if (multiBindBatch != null) multiBindBatch.dispose();
    }
}
