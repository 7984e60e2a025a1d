/*
 * Shows a currency icon and a balance. The caller sets the value and may call animate for a short
 * scale pop of the icon when the balance changes.
 */
package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.dralevia.idlequest.logic.utils.Currency;
import com.dralevia.idlequest.logic.utils.FontLibrary;

/**
 * Currency icon with the balance next to it.
 */
public class CurrencyWidget extends Table {
    private final Image icon;
    private final Label valueLabel;
    private int value;

    public CurrencyWidget (Currency currency) {
        icon = new Image(currency.getDrawable());
        icon.setScaling(Scaling.fit);
        valueLabel = new Label("0", FontLibrary.SMALL.get());

        add(icon).size(50).pad(5);
        add(valueLabel).left().padLeft(10);
    }

    public int getValue () {
        return value;
    }

    public void setValue (int value) {
        this.value = value;
        // The stored value and the label change together, so getValue returns what is shown.
        valueLabel.setText(value);
    }

    /**
     * A short pop of the icon, for a changed balance.
     */
    public void animate () {
        // Clearing actions and resetting the scale restart a pop that is still running, so
        // overlapping pops never leave the icon larger than normal.
        icon.clearActions();
        // A centred origin makes the icon grow around its middle instead of its corner.
        icon.setOrigin(Align.center);
        icon.setScale(1);
        // The icon grows to 1.3 in 0.08 s and returns to 1 in 0.12 s, 0.2 s in all.
        icon.addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.08f), Actions.scaleTo(1, 1, 0.12f)));
    }
}
