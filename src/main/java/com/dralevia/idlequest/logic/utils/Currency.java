/*
 * Maps each currency to a label and one icon base name. The base name gets a prefix per use, so
 * COINS resolves to "ui/coin-icon" and "game/small-coin-icon".
 */
package com.dralevia.idlequest.logic.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dralevia.idlequest.api.API;

/**
 * Player currencies. Each has a display name, a UI icon ("ui/...") and a small in-game icon ("game/...").
 */
public enum Currency {
    COINS("Coins", "coin-icon"),
    BASIC_GEM("Basic Gem", "basic-gem-icon"),
    RARE_GEM("Rare Gem", "rare-gem-icon"),
    DARK_GEM("Dark Gem", "dark-gem-icon");

    private final String name;
    private final String icon;

    Currency(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a new drawable on each call. Resources.getRegion throws if the atlas lacks the
     * region.
     */
    public Drawable getDrawable() {
        return API.Instance().Resources.obtainDrawable("ui/" + icon);
    }

    public TextureRegion getMiniRegion() {
        return API.Instance().Resources.getRegion("game/small-" + icon);
    }
}
