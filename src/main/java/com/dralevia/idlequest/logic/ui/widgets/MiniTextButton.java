package com.dralevia.idlequest.logic.ui.widgets;

import com.dralevia.idlequest.logic.utils.FontLibrary;

/**
 * The project's TextButton look in a given style, with the mini font and less side padding.
 */
public class MiniTextButton extends com.badlogic.gdx.scenes.scene2d.ui.TextButton {
    public MiniTextButton (String text, String style) {
        super(text, makeStyle(style));
        getLabelCell().padLeft(10).padRight(10);
    }

    private static TextButtonStyle makeStyle (String style) {
        TextButtonStyle textButtonStyle = TextButton.makeStyle(style);
        textButtonStyle.font = FontLibrary.MINI.get().font;
        return textButtonStyle;
    }
}
