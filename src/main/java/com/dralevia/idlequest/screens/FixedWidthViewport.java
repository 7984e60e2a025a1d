/*
 * Sizes the world to a base width that grows on wider screens, and takes the height from the
 * screen aspect so the whole window is filled without letterboxing; each call to update redoes
 * this.
 */
package com.dralevia.idlequest.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.viewport.Viewport;

public class FixedWidthViewport extends Viewport {

    private final float targetWorldWidth;

    public FixedWidthViewport(float targetWorldWidth, OrthographicCamera camera) {
        this.targetWorldWidth = targetWorldWidth;
        setCamera(camera);
    }

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        float screenAspect = screenWidth / (float) screenHeight;

        float widthBoostAspectThreshold = (9f / 16f);

        float worldWidth = targetWorldWidth;

        if (screenAspect > widthBoostAspectThreshold) {
            // The boost grows linearly from 0 at aspect 9/16 to 1 at aspect 1.0 and above. For
            // example, 1080x1920 keeps a width of 720, while 1920x1080 doubles it to 1440 with a
            // height of 810.
            float targetBoostScale = MathUtils.clamp((screenAspect - widthBoostAspectThreshold) * (16f / 7f), 0f, 1f);
            worldWidth = worldWidth * (1f + targetBoostScale);
        }

        float worldHeight = worldWidth / screenAspect;

        setWorldSize(worldWidth, worldHeight);

        setScreenBounds(0, 0, screenWidth, screenHeight);

        apply(centerCamera);
    }
}
