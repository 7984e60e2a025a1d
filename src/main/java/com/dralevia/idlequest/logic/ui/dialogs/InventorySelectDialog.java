/*
 * Lets the player choose an inventory item: build makes one click-listening slot widget per
 * inventory cell, preOpen copies the saved inventory into them on each open, and a tap on a filled
 * cell closes the dialog and passes the cell's indices to the listener given to setListener.
 */
package com.dralevia.idlequest.logic.ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.logic.ui.tabs.InventoryPane;
import com.dralevia.idlequest.logic.ui.widgets.ItemSlotWidget;
import com.dralevia.idlequest.logic.ui.widgets.TextButton;
import com.dralevia.idlequest.logic.utils.MergeGridSlot;

/**
 * Picks an inventory item for an equip slot: the inventory grid laid out as in the inventory tab.
 * Tapping an item closes the dialog and hands its grid position to the listener.
 */
public class InventorySelectDialog extends NormalDialog {

    public interface SelectItemListener {
        /**
         * row and col index PlayerData.inventory[row][col], which holds an item.
         */
        void selected (int row, int col);
    }

    /**
     * Slots in display order, so first() is inventory[0][0].
     */
    private Array<ItemSlotWidget> slotArray;
    /**
     * Single-use: cleared on a selection, so a later opening needs setListener again.
     */
    private SelectItemListener listener;

    @Override
    protected void build () {
        super.build();
        title.setText("Choose an Item");

        slotArray = new Array<>();
        Table grid = new Table();
        // This loop order must match the one in preOpen, which fills slotArray by index; slot i
        // then shows the cell its listener reports.
        for (int col = 0; col < InventoryPane.ROWS; col++) {
            for (int row = 0; row < InventoryPane.COLUMNS; row++) {
                ItemSlotWidget slot = new ItemSlotWidget();
                // Per-pass copies, since each anonymous listener needs effectively final values.
                final int r = row, c = col;
                slot.addListener(new ClickListener() {
                    @Override
                    public void clicked (InputEvent event, float x, float y) {
                        slotClicked(r, c);
                    }
                });
                grid.add(slot).size(90).pad(5);
                slotArray.add(slot);
            }
            // Each outer pass becomes one line of the grid.
            grid.row();
        }
        mainContent.add(grid).pad(20f);
    }

    @Override
    protected void buildButtons () {
        TextButton cancelButton = new TextButton("Cancel", "red");
        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                close();
                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
            }
        });
        bottom.add(cancelButton).pad(20f).center();
    }

    private void slotClicked (int row, int col) {
        // Reads the live save data, not the widget, so a tap on a null or empty cell is ignored,
        // as is a tap with no listener.
        MergeGridSlot cell = API.Instance().SaveData.get().inventory[row][col];
        if (cell == null || cell.isEmpty() || listener == null) return;

        // The listener is cleared before close, so further taps while the dialog animates out do
        // nothing, and it runs last, after the dialog has closed.
        SelectItemListener selected = listener;
        listener = null;
        close();
        API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
        selected.selected(row, col);
    }

    public Array<ItemSlotWidget> getSlotArray () {
        return slotArray;
    }

    @Override
    public void preOpen () {
        super.preOpen();
        MergeGridSlot[][] inventory = API.Instance().SaveData.get().inventory;
        int i = 0;
        // Refilled on every open, since the inventory may have changed while the dialog was
        // hidden.
        for (int col = 0; col < InventoryPane.ROWS; col++) {
            for (int row = 0; row < InventoryPane.COLUMNS; row++) {
                slotArray.get(i++).setFrom(inventory[row][col]);
            }
        }
    }

    public void setListener (SelectItemListener listener) {
        this.listener = listener;
    }
}
