/*
 * Shows one item as an icon with a level caption stacked on top of it. setFrom fills both from
 * ItemData and keeps the id and level, so toasts and slots can read them back through the getters.
 */
package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.dralevia.idlequest.logic.data.ItemData;
import com.dralevia.idlequest.logic.utils.FontLibrary;

/**
 * An item's icon for its level, with the level (counted from 1) in the bottom-right corner.
 */
public class ItemWidget extends Table {
    private final Image icon;
    private final Label levelLabel;
    private String itemId;
    private int level;

    public ItemWidget () {
        icon = new Image();
        // Scaling.fit keeps the icon's aspect ratio inside whatever cell size the slot gives it.
        icon.setScaling(Scaling.fit);
        levelLabel = new Label("", FontLibrary.MINI.get());

        Table labelLayer = new Table();
        // expand with bottom and right pins the caption to the corner of the stack's whole area,
        // not just the label's own size.
        labelLayer.add(levelLabel).expand().bottom().right().pad(8);

        Stack stack = new Stack();
        stack.add(icon);
        stack.add(labelLayer);
        add(stack).grow();
    }

    public void setFrom (ItemData data, int level) {
        this.itemId = data.getId();
        this.level = level;
        TextureRegion region = data.getUIRegion(level);
        // A null region clears the picture instead of leaving the previous item's icon showing.
        icon.setDrawable(region == null ? null : new TextureRegionDrawable(region));
        // Levels are stored from 0, so level 0 shows as "lv.1" and level 2 as "lv.3".
        levelLabel.setText("lv." + (level + 1));
    }

    public String getItemId () {
        return itemId;
    }

    public int getLevel () {
        return level;
    }
}
