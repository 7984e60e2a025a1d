/*
 * A green button showing a currency icon and an amount. setCost fills in both, and
 * reflectAffordability disables the button and reddens the amount while SaveData cannot cover the
 * stored cost.
 */
package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.utils.ColorLibrary;
import com.dralevia.idlequest.logic.utils.Cost;
import com.dralevia.idlequest.logic.utils.FontLibrary;

/**
 * Green button showing a price: currency icon and amount.
 */
public class CostButton extends Button {
    private final Image icon;
    private final Label amountLabel;
    private Cost cost;

    public CostButton () {
        // Uses the shared green button style that TextButton builds.
        super(TextButton.makeStyle("green"));
        icon = new Image();
        icon.setScaling(Scaling.fit);
        amountLabel = new Label("", FontLibrary.SMALL.get());

        add(icon).size(45).padLeft(15);
        add(amountLabel).padLeft(10).padRight(15);
    }

    public Cost getCost () {
        return cost;
    }

    public void setCost (Cost cost) {
        this.cost = cost;
        icon.setDrawable(cost.getCurrency().getDrawable());
        // Only the amount is shown; the icon tells which currency it is.
        amountLabel.setText(cost.getCount());
    }

    /**
     * Disables the button and reddens the amount while the player cannot pay the cost.
     */
    public void reflectAffordability () {
        // With no cost set yet, the button counts as unaffordable and stays disabled.
        boolean affordable = cost != null && API.Instance().SaveData.canAfford(cost);
        setDisabled(!affordable);
        amountLabel.setColor(affordable ? ColorLibrary.WHITE.getColor() : ColorLibrary.RED.getColor());
    }
}
