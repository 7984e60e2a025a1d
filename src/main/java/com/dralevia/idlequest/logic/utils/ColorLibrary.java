package com.dralevia.idlequest.logic.utils;

import com.badlogic.gdx.graphics.Color;

/**
 * Named UI colours. getColor returns the shared instance, so callers copy it before changing it.
 */
public enum ColorLibrary {
    WHITE("#ffffff"),
    BLUE("#3b8fd9"),
    DARK_BLUE("#2a6199"),
    ORANGE("#f0932b"),
    DARK_ORANGE("#b5661c"),
    HEADER_GREY("#3a3a3a"),
    CONTENT_GREY("#4a4a4a"),
    TEXT_GREY("#bdbdbd"),
    TEXT_DARK("#2b2b2b"),
    RED("#aa0d0d");

    private final Color color;

    ColorLibrary(String hex) {
        color = Color.valueOf(hex);
    }

    public Color getColor() {
        return color;
    }
}
