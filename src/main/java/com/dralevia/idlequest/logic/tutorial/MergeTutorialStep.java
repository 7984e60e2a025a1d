/*
 * Teaches merging by waiting until the first two inventory cells hold matching lamb-chop items. It
 * then locks the UI into a single forced drag from cell (1,0) onto cell (0,0). onStart checks for
 * the pair once and every InventoryUpdatedEvent checks again, so the situation starts as soon as
 * the pair exists. Drag events hide and re-show a hand gesture. A merge that leaves the item at
 * (0,0) on level 1 removes the bubble and hand and completes the step. onComplete releases the
 * forced slots and unpauses, but leaves selling and auto-merge disabled.
 */
package com.dralevia.idlequest.logic.tutorial;

import com.badlogic.gdx.utils.Timer;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.list.InventoryDragFinished;
import com.dralevia.idlequest.events.list.InventoryDragStarted;
import com.dralevia.idlequest.events.list.InventoryMergedEvent;
import com.dralevia.idlequest.events.list.InventoryUpdatedEvent;
import com.dralevia.idlequest.logic.ui.BottomBar;
import com.dralevia.idlequest.logic.ui.TextBubble;
import com.dralevia.idlequest.logic.ui.tabs.InventoryPane;
import com.dralevia.idlequest.logic.ui.widgets.ItemSlotWidget;
import com.dralevia.idlequest.logic.utils.MergeGridSlot;

public class MergeTutorialStep   extends ATutorialStep{

    private TextBubble bubbleRef;
    /**
     * Pending 0.7 second task that shows the bubble and the hand. It is kept so that a merge
     * arriving before it runs can cancel it.
     */
    private Timer.Task showBubble;

    public MergeTutorialStep(String name, ATutorialManager manager) {
        super(name, manager);
    }

    /**
     * True only when cells (0,0) and (1,0) are both non-null, both hold "lamb-chop" and share a
     * level. For example, two level-2 chops pass, but a level-2 and level-3 pair does not.
     */
    private boolean canMerge() {
        MergeGridSlot[][] inventory = API.Instance().SaveData.get().inventory;

        MergeGridSlot left = inventory[0][0];
        MergeGridSlot right = inventory[1][0];


        if (left != null && right != null && left.getId() != null && right.getId() != null && left.getId().equals("lamb-chop") && right.getId().equals("lamb-chop") && left.getLevel() == right.getLevel()) {

            return true;
        }

        return false;

    }

    private void startSituation() {
        API.Instance().World.forcePause();

        BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();
        bottomBar.disableAllTabs();

        BottomBar.PageName invent = BottomBar.PageName.INVENTORY;
        bottomBar.openPane(invent);

        InventoryPane inventoryPane = (InventoryPane)bottomBar.getContentMap().get(invent);

        final ItemSlotWidget left = inventoryPane.getSlot(0, 0);
        final ItemSlotWidget right = inventoryPane.getSlot(1, 0);

        // Auto-merge and selling are turned off, so the only way forward is the manual drag the
        // tutorial demonstrates.
        inventoryPane.getAutoMergeButton().setDisabled(true);
        // Setting a forced source and target limits dragging to moving the right item onto the
        // left one.
        inventoryPane.setForceFromSlot(right);
        inventoryPane.setForceToSlot(left);
        inventoryPane.disableSelling();

        showBubble = Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                bubbleRef = tutorialManager.showPersistingBubble("Items can be [#e87300]merged to upgrade![]", 0, 0);
                tutorialManager.handGesture(right, left);
            }
        }, 0.7f);
    }


    @Override
    protected void onComplete() {
        tutorialManager.hideHand();
        BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();
        // Tabs stay disabled and the inventory pane is opened, so the step ends with that pane
        // showing and tabs locked.
        bottomBar.disableAllTabs();

        BottomBar.PageName invent = BottomBar.PageName.INVENTORY;
        bottomBar.openPane(invent);

        InventoryPane inventoryPane = (InventoryPane)bottomBar.getContentMap().get(invent);

        inventoryPane.setForceFromSlot(null);
        inventoryPane.setForceToSlot(null);

        API.Instance().World.forceUnPause();
    }

    @EventHandler
    public void onInventoryDragFinished(InventoryDragFinished inventoryDragFinished) {
        // reposition hand
        InventoryPane inventoryPane = (InventoryPane)API.Instance().getUIStage().getGameUI().getBottomBar().getContentMap().get(BottomBar.PageName.INVENTORY);
        ItemSlotWidget left = inventoryPane.getSlot(0, 0);
        ItemSlotWidget right = inventoryPane.getSlot(1, 0);

        // Redraws the gesture after each drag ends, for example after a drop elsewhere, since
        // onInventoryDragStarted hid it.
        tutorialManager.handGesture(right, left);


    }

    @EventHandler
    public void onInventoryDragStarted(InventoryDragStarted inventoryDragStarted) {
        tutorialManager.hideHand();
    }

    @EventHandler
    public void onInventoryMergedEvent(InventoryMergedEvent inventoryMergedEvent) {

        if (API.Instance().SaveData.get().inventory[0][0].getLevel() == 1) {
            // A merge can come before the bubble is shown; then it is never shown.
            if (showBubble != null) showBubble.cancel();
            if (bubbleRef != null) bubbleRef.remove();
            tutorialManager.hideHand();
            reportStepComplete();
        }

    }

    @EventHandler
    public void onInventoryUpdatedEvent(InventoryUpdatedEvent inventoryUpdatedEvent) {
        if (canMerge()) {
            startSituation();
        }
    }

    @Override
    protected void onPrepare() {
        API.Instance().getUIStage().getGameUI().hideTutorialThings();
    }

    @Override
    protected void onStart() {
        BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();
        bottomBar.enableAllTabs();
        bottomBar.disableTab(BottomBar.PageName.INVENTORY);

        if(canMerge()) {
            startSituation();
        }
    }
}
