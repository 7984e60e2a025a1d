package com.dralevia.idlequest.logic.ui.tabs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dralevia.idlequest.api.API;

/**
 * Shop tab. Its tab button stays disabled (see BottomBar), so this page is never opened.
 */
public class ShopPane extends PaneContent {
    public ShopPane () {
        setHeight(560);
        Label label = new Label("Shop coming soon", API.Instance().Resources.getSmallFontStyle());
        label.setColor(Color.valueOf("#d5d5d5"));
        mainContainer.add(label).expand().center();
    }
}
