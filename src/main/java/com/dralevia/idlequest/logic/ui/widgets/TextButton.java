/*
 * A scene2d TextButton whose drawables are found by a style name, "green" by default. Up and down
 * use "ui/<style>-button-normal" and "-pressed", checked reuses the pressed drawable, and the
 * label gets 20 units of padding on each side.
 */
package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.dralevia.idlequest.api.API;

public class TextButton extends com.badlogic.gdx.scenes.scene2d.ui.TextButton {
    public TextButton(String text) {
        super(text, makeStyle("green"));

        getLabelCell().padLeft(20).padRight(20);
    }

    public TextButton(String text, String style) {
        super(text, makeStyle(style));

        getLabelCell().padLeft(20).padRight(20);
    }

    public static TextButtonStyle makeStyle (String style) {
        TextButtonStyle textButtonStyle = new TextButtonStyle();

        textButtonStyle.up = API.Instance().Resources.obtainDrawable("ui/" + style + "-button-normal");
        textButtonStyle.down = API.Instance().Resources.obtainDrawable("ui/" + style + "-button-pressed");
        // Whatever style is named, the disabled look always uses the green disabled drawable.
        textButtonStyle.disabled = API.Instance().Resources.obtainDrawable("ui/green-button-disabled");

        textButtonStyle.font = API.Instance().Resources.getSmallFontStyle().font;
        textButtonStyle.fontColor = Color.valueOf("#d4d4d4");

        textButtonStyle.checked = API.Instance().Resources.obtainDrawable("ui/" + style + "-button-pressed");
        return textButtonStyle;
    }
}
