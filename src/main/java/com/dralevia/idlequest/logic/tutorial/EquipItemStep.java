/*
 * Guides the player through equipping an item, with each UI event moving a tutorial arrow to the
 * next control until an equip change finishes the step. onStart pauses the world and leaves only
 * the heroes tab usable. After that, a heroes tab click points at the first party slot, an opened
 * item selection dialog points at its first item slot, and opening the equip page points at the
 * first equip slot. onComplete lifts the locks left by this step and the earlier ones, then
 * unpauses.
 */
package com.dralevia.idlequest.logic.tutorial;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.list.DialogOpenedEvent;
import com.dralevia.idlequest.events.list.EquipUpdated;
import com.dralevia.idlequest.events.list.PagePaneOpened;
import com.dralevia.idlequest.events.list.TabButtonClicked;
import com.dralevia.idlequest.logic.ui.BottomBar;
import com.dralevia.idlequest.logic.ui.dialogs.InventorySelectDialog;
import com.dralevia.idlequest.logic.ui.tabs.EquipPane;
import com.dralevia.idlequest.logic.ui.tabs.HeroListPane;
import com.dralevia.idlequest.logic.ui.tabs.InventoryPane;
import com.dralevia.idlequest.logic.ui.widgets.ItemSlotWidget;
import com.dralevia.idlequest.logic.ui.widgets.ToastWidget;

public class EquipItemStep  extends ATutorialStep{
    public EquipItemStep(String name, ATutorialManager manager) {
        super(name, manager);
    }

    @Override
    protected void onComplete() {
        BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();
        // Re-enables every tab, which ends the one-tab-at-a-time gating used by the earlier steps.
        bottomBar.enableAllTabs();

        InventoryPane inventoryPane = (InventoryPane)bottomBar.getContentMap().get(BottomBar.PageName.INVENTORY);
        // Selling and auto-merge were turned off by MergeTutorialStep.startSituation, and they
        // stay off until this point.
        inventoryPane.enableSelling();
        inventoryPane.getAutoMergeButton().setDisabled(false);

        API.Instance().World.forceUnPause();

        API.Instance().getUIStage().getGameUI().showTutorialThings();
    }

    @EventHandler
    public void onDialogOpenedEvent(DialogOpenedEvent event) {
        // check if InventorySelectDialog opened
        if (API.Instance().getUIStage().getCurrentDialog() instanceof InventorySelectDialog) {
            InventorySelectDialog inventorySelectDialog = (InventorySelectDialog) API.Instance().getUIStage().getCurrentDialog();
            ItemSlotWidget itemSlot = inventorySelectDialog.getSlotArray().first();

            tutorialManager.showArrow(itemSlot, 0, 100);

        }
    }

    @EventHandler
    public void onEquipUpdated(EquipUpdated equipUpdated) {
        // Assumes the equip pane is the one currently open; any other current pane fails this
        // cast.
        EquipPane equipPane = (EquipPane) API.Instance().getUIStage().getGameUI().getBottomBar().getCurrentPane();
        EquipPane.EquipSlot equipSlot = equipPane.getEquipSlots().first();

        // Shows the description of the item now in the first equip slot, at that item's level,
        // anchored to the slot.
        ToastWidget.show(API.Instance().GameData.getItemData(equipSlot.getItemWidget().getItemId()).getDescription(equipSlot.getItemWidget().getLevel()), equipSlot);

        tutorialManager.hideArrow();
        reportStepComplete();
    }

    @EventHandler
    public void onPagePaneOpened(PagePaneOpened pagePaneOpened) {

        if (pagePaneOpened.getName() == BottomBar.PageName.EQUIP) {
            EquipPane equipPane = (EquipPane) API.Instance().getUIStage().getGameUI().getBottomBar().getCurrentPane();
            EquipPane.EquipSlot equipSlot = equipPane.getEquipSlots().first();

            tutorialManager.showArrow(equipSlot, 270, 100);

        }

    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void onStart() {
        API.Instance().World.forcePause();

        BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();
        bottomBar.disableAllTabs();

        BottomBar.PageName heroesTab = BottomBar.PageName.HEROES;
        bottomBar.enableTab(heroesTab);

        tutorialManager.showArrow(bottomBar.getButtonMap().get(heroesTab), 90, 100);
    }

    @EventHandler
    public void onTabButtonClicked(TabButtonClicked tabButtonClicked) {

        if (tabButtonClicked.getName() == BottomBar.PageName.HEROES) {
            tutorialManager.hideArrow();
            BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();
            HeroListPane heroListPane = (HeroListPane)bottomBar.getContentMap().get(BottomBar.PageName.HEROES);
            // All tabs go off again once the heroes pane is open, so the arrow to the first party
            // slot is the only path forward.
            bottomBar.disableAllTabs();
            HeroListPane.PartySlot partySlot = heroListPane.getSlots().first();

            tutorialManager.showArrow(partySlot, 270, 100);
        }

    }
}
