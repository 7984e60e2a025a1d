package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.utils.MergeGridSlot;

/**
 * One inventory cell: a slot background, and the item it holds, if any.
 */
public class ItemSlotWidget extends Table {
    private final ItemWidget itemWidget;
    private boolean empty = true;

    public ItemSlotWidget () {
        setBackground(API.Instance().Resources.obtainDrawable("ui/button-slot"));
        setTouchable(Touchable.enabled);
        itemWidget = new ItemWidget();
        itemWidget.setVisible(false);
        add(itemWidget).grow().pad(10);
    }

    /**
     * Shows the grid slot's item at its level, or nothing for a null or empty slot.
     */
    public void setFrom (MergeGridSlot slot) {
        if (slot == null || slot.isEmpty()) {
            setEmpty();
            return;
        }
        itemWidget.setFrom(API.Instance().GameData.getItemData(slot.getId()), slot.getLevel());
        itemWidget.setVisible(true);
        empty = false;
    }

    public void setEmpty () {
        itemWidget.setVisible(false);
        empty = true;
    }

    public boolean isEmpty () {
        return empty;
    }

    public ItemWidget getItemWidget () {
        return itemWidget;
    }
}
