package com.dralevia.idlequest.logic.ui.tabs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.events.list.InventoryDragFinished;
import com.dralevia.idlequest.events.list.InventoryDragStarted;
import com.dralevia.idlequest.events.list.InventoryMergedEvent;
import com.dralevia.idlequest.events.list.InventoryUpdatedEvent;
import com.dralevia.idlequest.logic.ui.widgets.AutoMergeButton;
import com.dralevia.idlequest.logic.ui.widgets.ItemSlotWidget;
import com.dralevia.idlequest.logic.ui.widgets.ItemWidget;
import com.dralevia.idlequest.logic.utils.MergeCalculator;
import com.dralevia.idlequest.logic.utils.MergeGridSlot;

/**
 * Inventory tab: the 5 x 3 merge grid of PlayerData.inventory, slot (x, y) showing inventory[x][y]
 * with x across and y down. Dragging an item onto an equal one merges them into the next level,
 * onto an empty slot moves it and onto another item swaps the two. Beside the grid are the
 * auto-merge button and the sell slot.
 */
public class InventoryPane extends PaneContent implements EventListener {
    public static final int COLUMNS = 5;
    public static final int ROWS = 3;
    /**
     * Coins for a level 0 item. Each level doubles it, as a merge turns two items into one.
     */
    public static final int SELL_PRICE = 5;
    private static final float AUTO_MERGE_INTERVAL = 1f;
    private static final float SLOT_SIZE = 110;

    private final ItemSlotWidget[][] slots = new ItemSlotWidget[COLUMNS][ROWS];
    private final DragAndDrop dragAndDrop = new DragAndDrop();
    private final AutoMergeButton autoMergeButton;
    private final Table sellSlot;
    /**
     * Null until the save is loaded (GameStartEvent).
     */
    private MergeCalculator mergeCalculator;
    private boolean sellingEnabled = true;
    private ItemSlotWidget forceFromSlot;
    private ItemSlotWidget forceToSlot;
    private float autoMergeTimer;

    public InventoryPane () {
        API.Instance().Events.registerEventListener(this);
        setHeight(520);

        // A quick drag still drops; libGDX would otherwise ignore drops within 250 ms.
        dragAndDrop.setDragTime(0);
        dragAndDrop.setDragActorPosition(SLOT_SIZE / 2f, -SLOT_SIZE / 2f);

        Table grid = new Table();
        for (int y = 0; y < ROWS; y++) {
            for (int x = 0; x < COLUMNS; x++) {
                ItemSlotWidget slot = new ItemSlotWidget();
                slots[x][y] = slot;
                grid.add(slot).size(SLOT_SIZE).pad(6);
                addDragAndDrop(slot, x, y);
            }
            grid.row();
        }

        Table side = new Table();
        autoMergeButton = new AutoMergeButton();
        side.add(autoMergeButton).size(SLOT_SIZE).pad(6).row();

        sellSlot = new Table();
        sellSlot.setBackground(API.Instance().Resources.obtainDrawable("ui/hero-background", Color.valueOf("#b35151")));
        sellSlot.setTouchable(Touchable.enabled);
        sellSlot.add(new Label("Sell", API.Instance().Resources.getSmallFontStyle()));
        side.add(sellSlot).size(SLOT_SIZE).pad(6);
        dragAndDrop.addTarget(new DragAndDrop.Target(sellSlot) {
            @Override
            public boolean drag (DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
                return sellingEnabled && forceToSlot == null;
            }

            @Override
            public void drop (DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
                GridPoint2 from = (GridPoint2) payload.getObject();
                sell(from.x, from.y);
            }
        });

        mainContainer.add(grid).expand().padTop(10);
        mainContainer.add(side).expandY().padRight(10);
    }

    private void addDragAndDrop (ItemSlotWidget slot, int x, int y) {
        dragAndDrop.addSource(new DragAndDrop.Source(slot) {
            @Override
            public DragAndDrop.Payload dragStart (InputEvent event, float px, float py, int pointer) {
                if (mergeCalculator == null || mergeCalculator.get(x, y).isEmpty()) return null;
                if (forceFromSlot != null && forceFromSlot != slot) return null;

                MergeGridSlot cell = mergeCalculator.get(x, y);
                ItemWidget dragged = new ItemWidget();
                dragged.setFrom(API.Instance().GameData.getItemData(cell.getId()), cell.getLevel());
                dragged.setSize(SLOT_SIZE, SLOT_SIZE);
                dragged.setTouchable(Touchable.disabled);

                DragAndDrop.Payload payload = new DragAndDrop.Payload();
                payload.setObject(new GridPoint2(x, y));
                payload.setDragActor(dragged);

                // The item rides on the finger; its slot shows empty until the drag ends.
                slot.setEmpty();
                API.Instance().Events.quickFire(InventoryDragStarted.class);
                return payload;
            }

            @Override
            public void dragStop (InputEvent event, float px, float py, int pointer, DragAndDrop.Payload payload, DragAndDrop.Target target) {
                // Runs after a target's drop, and also puts back an item let go anywhere else.
                refresh();
                API.Instance().Events.quickFire(InventoryDragFinished.class);
            }
        });
        dragAndDrop.addTarget(new DragAndDrop.Target(slot) {
            @Override
            public boolean drag (DragAndDrop.Source source, DragAndDrop.Payload payload, float px, float py, int pointer) {
                return forceToSlot == null || forceToSlot == slot;
            }

            @Override
            public void drop (DragAndDrop.Source source, DragAndDrop.Payload payload, float px, float py, int pointer) {
                GridPoint2 from = (GridPoint2) payload.getObject();
                dropItem(from.x, from.y, x, y);
            }
        });
    }

    private void reload () {
        mergeCalculator = new MergeCalculator(API.Instance().SaveData.get().inventory);
        refresh();
    }

    private void refresh () {
        if (mergeCalculator == null) return;
        for (int x = 0; x < COLUMNS; x++) {
            for (int y = 0; y < ROWS; y++) {
                slots[x][y].setFrom(mergeCalculator.get(x, y));
            }
        }
    }

    private void saveGrid () {
        API.Instance().SaveData.saveToInventory(mergeCalculator);
        refresh();
    }

    /**
     * Sells the item in slot (x, y) for SELL_PRICE coins doubled once per level.
     */
    private void sell (int x, int y) {
        MergeGridSlot cell = mergeCalculator.get(x, y);
        int price = SELL_PRICE << cell.getLevel();
        cell.setEmpty();
        saveGrid();
        API.Instance().SaveData.addCoins(price);
    }

    @Override
    public void act (float delta) {
        super.act(delta);

        // While auto-merge runs (SaveData.isAutoMergeEnabled, 20 minutes from its start) one equal
        // pair merges each interval, unless the player is dragging or the tutorial forces a drag.
        autoMergeTimer += delta;
        if (autoMergeTimer < AUTO_MERGE_INTERVAL) return;
        autoMergeTimer = 0;
        if (mergeCalculator == null || dragAndDrop.isDragging() || forceFromSlot != null) return;
        if (API.Instance().SaveData.isAutoMergeEnabled() && mergeCalculator.autoMerge()) {
            saveGrid();
            API.Instance().Events.quickFire(InventoryMergedEvent.class);
        }
    }

    public void disableSelling () {
        sellingEnabled = false;
        sellSlot.setVisible(false);
    }

    /**
     * Drops the item of slot (fromX, fromY) onto slot (toX, toY): equal items merge into the
     * target, which fires InventoryMergedEvent after the grid is saved.
     */
    public void dropItem (int fromX, int fromY, int toX, int toY) {
        if (fromX == toX && fromY == toY) return;
        boolean merged = mergeCalculator.move(fromX, fromY, toX, toY);
        saveGrid();
        if (merged) {
            API.Instance().Events.quickFire(InventoryMergedEvent.class);
        }
    }

    public void enableSelling () {
        sellingEnabled = true;
        sellSlot.setVisible(true);
    }

    public AutoMergeButton getAutoMergeButton () {
        return autoMergeButton;
    }

    public ItemSlotWidget getSlot (int x, int y) {
        return slots[x][y];
    }

    @EventHandler
    public void onGameStartEvent (GameStartEvent event) {
        reload();
    }

    @EventHandler
    public void onInventoryUpdatedEvent (InventoryUpdatedEvent event) {
        reload();
    }

    /**
     * With a slot set, only that slot's item can be dragged. Null lifts the limit.
     */
    public void setForceFromSlot (ItemSlotWidget slot) {
        this.forceFromSlot = slot;
    }

    /**
     * With a slot set, items can only be dropped on that slot. Null lifts the limit.
     */
    public void setForceToSlot (ItemSlotWidget slot) {
        this.forceToSlot = slot;
    }
}
