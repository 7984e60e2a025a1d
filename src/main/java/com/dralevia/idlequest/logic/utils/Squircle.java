package com.dralevia.idlequest.logic.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.dralevia.idlequest.api.API;

/**
 * Rounded-rectangle backgrounds: a white region stretched as a nine-patch whose corners are the
 * radius, tinted to the asked colour. The HALF shapes round only the top (HALF) or bottom
 * (HALF_DOWN) corners.
 */
public enum Squircle {
    SQUIRCLE_10("ui/squircle-10", 10),
    SQUIRCLE_15("ui/squircle-15", 15),
    SQUIRCLE_20("ui/squircle-20", 20),
    SQUIRCLE_HALF_25("ui/squircle-half-25", 25),
    SQUIRCLE_HALF_DOWN_25("ui/squircle-half-down-25", 25);

    private final String regionName;
    private final int radius;

    Squircle(String regionName, int radius) {
        this.regionName = regionName;
        this.radius = radius;
    }

    /**
     * Builds a new drawable each call, so changing one button's look never touches another's.
     */
    public Drawable getDrawable(Color color) {
        TextureRegion region = API.Instance().Resources.getRegion(regionName);
        // A region smaller than two corners would leave a negative middle, so the corner shrinks.
        int r = Math.min(radius, (Math.min(region.getRegionWidth(), region.getRegionHeight()) - 1) / 2);
        return new NinePatchDrawable(new NinePatch(region, r, r, r, r)).tint(color);
    }

    public Drawable getDrawable(ColorLibrary color) {
        return getDrawable(color.getColor());
    }
}
