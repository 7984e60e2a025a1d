/*
 * Builds a checkable tab from a top-rounded background, tinted one way for up, one for pressed and
 * one for checked, with a single icon filling it. act reads the disabled flag every frame, so the
 * icon's transparency follows it without any listener.
 */
package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.utils.ColorLibrary;
import com.dralevia.idlequest.logic.utils.Squircle;

/**
 * Bottom-bar tab: the icon "ui/<regionName>" on a tab background. Checked shows the lighter
 * background; a disabled tab dims its icon.
 */
public class TabButton extends Button {
    private final Image icon;

    public TabButton (String regionName) {
        super(makeStyle());
        icon = new Image(API.Instance().Resources.getRegion("ui/" + regionName));
        icon.setScaling(Scaling.fit);
        add(icon).grow().pad(20);
    }

    private static ButtonStyle makeStyle () {
        ButtonStyle style = new ButtonStyle();
        // Each getDrawable call builds its own tinted nine-patch, so the three states and every
        // tab get separate drawables.
        Squircle squircle = Squircle.SQUIRCLE_HALF_25;
        style.up = squircle.getDrawable(ColorLibrary.HEADER_GREY);
        style.down = squircle.getDrawable(ColorLibrary.CONTENT_GREY);
        style.checked = squircle.getDrawable(ColorLibrary.DARK_BLUE);
        return style;
    }

    @Override
    public void act (float delta) {
        super.act(delta);
        // Set on every frame, so re-enabling a tab brings the icon back to full opacity.
        icon.getColor().a = isDisabled() ? 0.3f : 1f;
    }
}
