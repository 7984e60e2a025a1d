package com.dralevia.idlequest.logic.utils;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dralevia.idlequest.api.API;

/**
 * Label styles by size, read from Resources on every call so they follow the loaded fonts.
 */
public enum FontLibrary {
    MINI,
    SMALL;

    public Label.LabelStyle get() {
        if (this == MINI) {
            return API.Instance().Resources.getMiniFontStyle();
        }
        return API.Instance().Resources.getSmallFontStyle();
    }
}
