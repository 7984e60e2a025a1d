/*
 * Shows one hero's portrait, name, stats and description above a row of equipment slots, and lets
 * the player move inventory items into those slots or take them out again. setHero stores the hero
 * id and calls refreshData, which rebuilds the stats table and puts each EquipSlot into the item,
 * empty or locked state from the save data. setHero must run before any slot click or next button
 * press, since both rely on heroId. Clicking a slot opens the inventory picker, shows a removal
 * toast or explains the lock. Each change writes the save, refreshes the pane and fires
 * EquipUpdated, plus InventoryUpdatedEvent when an item leaves the inventory.
 */
package com.dralevia.idlequest.logic.ui.tabs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.CollectItemCommand;
import com.dralevia.idlequest.events.list.EquipUpdated;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.events.list.InventoryUpdatedEvent;
import com.dralevia.idlequest.logic.data.HeroData;
import com.dralevia.idlequest.logic.data.HeroEquipData;
import com.dralevia.idlequest.logic.data.ItemData;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.logic.ui.dialogs.InventorySelectDialog;
import com.dralevia.idlequest.logic.ui.widgets.CharacterActor;
import com.dralevia.idlequest.logic.ui.widgets.EquipItemToast;
import com.dralevia.idlequest.logic.ui.widgets.ItemWidget;
import com.dralevia.idlequest.logic.ui.widgets.MiniTextButton;
import com.dralevia.idlequest.logic.ui.widgets.ToastWidget;
import com.dralevia.idlequest.logic.utils.FontLibrary;
import com.dralevia.idlequest.logic.utils.MergeGridSlot;
import com.dralevia.idlequest.logic.utils.Squircle;

public class EquipPane extends PaneContent implements EventListener {


    /**
     * One equipment cell, always in one of three states: locked (lock icon), empty (plus icon) or
     * holding an item (ItemWidget). The empty and locked flags are never both true, and both false
     * means an item is shown. It starts locked until refreshData assigns its state.
     */
    public class EquipSlot extends Table {
        /**
         * Key into HeroEquipData.slots for this cell, set by build as row * 4 + column.
         */
        private int index;
        private final ItemWidget itemWidget;
        private final Image lockImage;
        private final Image plusIcon;
        private boolean empty;
        private boolean locked;
        public EquipSlot () {
            this.setBackground(API.Instance().Resources.obtainDrawable("ui/hero-background"));
            this.setTouchable(Touchable.enabled);
            itemWidget = new ItemWidget();
            lockImage = new Image(API.Instance().Resources.getRegion("ui/lock-icon"));
            plusIcon = new Image(API.Instance().Resources.getRegion("ui/ui-plus"));
            // Low alpha values keep the lock and plus icons faint over the slot background.
            lockImage.getColor().a = 0.1f;
            plusIcon.getColor().a = 0.4f;

            Table lockStack = new Table();
            Stack stack = new Stack();
            stack.add(lockImage);
            stack.add(plusIcon);
            lockStack.add(stack).pad(40);

            // The item widget and the icon layer share one Stack, so they overlap in the same
            // square and visibility alone decides which one is seen.
            Stack mainStack = new Stack();
            mainStack.add(itemWidget);
            mainStack.add(lockStack);

            // Starting locked means no cell looks usable before refreshData has read the hero's
            // unlocked slot count.
            setLocked();

            add(mainStack).grow();
        }

        private void setEmpty() {
            plusIcon.setVisible(true);
            lockImage.setVisible(false);
            itemWidget.setVisible(false);
            empty = true;
            locked = false;
        }

        /**
         * Shows the item at the given level and clears both flags, which slotClicked reads as an
         * occupied, unlocked slot.
         */
        private void setItem (ItemData data, int level) {
            plusIcon.setVisible(false);
            lockImage.setVisible(false);
            itemWidget.setVisible(true);
            itemWidget.setFrom(data, level);
            empty = false;
            locked = false;
        }

        private void setLocked() {
            plusIcon.setVisible(false);
            lockImage.setVisible(true);
            itemWidget.setVisible(false);
            locked = true;
            empty = false;
        }

        public int getIndex() {
            return index;
        }

        public ItemWidget getItemWidget() {
            return itemWidget;
        }

        public boolean isEmpty() {
            return empty;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
    private Label heroNameLabel;
    private Table statsTable;
    private Label descriptionLabel;
    private CharacterActor characterActor;

    /**
     * Id of the hero being shown. It is null until setHero runs and is used by refreshData,
     * clearSlot, nextClicked and the slot picker.
     */
    private String heroId;

    /**
     * Equipment cells in creation order; refreshData walks this order when deciding which cells
     * are unlocked.
     */
    private Array<EquipSlot> equipSlots = new Array<>();
    public EquipPane () {
        API.Instance().Events.registerEventListener(this);

        // The pane is 400 units shorter than the UI stage.
        setHeight(API.Instance().getUIStage().getHeight() - 400f);

        build();
    }

    private void build() {
        Table topRow = new Table();
        Table bottomRoot = new Table();
        Table leftRoot = new Table();
        Table rightRoot = new Table();

        mainContainer.add(topRow).growX();
        mainContainer.row();
        mainContainer.add(bottomRoot).grow();

        topRow.add(leftRoot).grow().width(300).left().expand();
        topRow.add(rightRoot).grow().right().expand().top();

        Table portraitBackground = new Table();
        portraitBackground.setBackground(API.Instance().Resources.obtainDrawable("ui/hero-background"));
        leftRoot.add(portraitBackground).size(230).center().expand().top().pad(20f);
        characterActor = new CharacterActor();
        portraitBackground.add(characterActor).grow().pad(20);

        Table heroNameAndNext = new Table();

        // Placeholder text, replaced with the hero's name by setHero.
        heroNameLabel = new Label("Archer", API.Instance().Resources.getSmallFontStyle());
        heroNameLabel.setAlignment(Align.left);
        heroNameAndNext.add(heroNameLabel).left().expand();

        Actor nextButton = new MiniTextButton("next", "blue");
        heroNameAndNext.add(nextButton).right().expand().width(120).height(70).padRight(20);
        nextButton.addListener(new ClickListener(){
           @Override
           public void clicked(InputEvent event, float x, float y) {
               nextClicked();
               API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
           }
        });

        rightRoot.add(heroNameAndNext).left().expandX().pad(20f).width(400).top().padTop(20).padLeft(10);

        rightRoot.row();

        statsTable = new Table();
        rightRoot.add(statsTable).grow().height(250).top().expand();

        Table descriptionRoot = new Table();
        descriptionRoot.setBackground(Squircle.SQUIRCLE_20.getDrawable(Color.DARK_GRAY));
        Table equipRoot = new Table();

        // Placeholder text, replaced with the hero description by refreshData.
        descriptionLabel = new Label("test", FontLibrary.MINI.get());
        descriptionLabel.setAlignment(Align.left);
        descriptionLabel.setColor(Color.WHITE);
        descriptionLabel.setWrap(true);
        descriptionRoot.add(descriptionLabel).expand().pad(20f).top().left().growX();

        bottomRoot.add(equipRoot).growX().top();
        bottomRoot.row();
        bottomRoot.add(descriptionRoot).growX().height(180f).pad(20).padTop(10f).top().expand();
        bottomRoot.row();


        // Builds one row of four slots; with i fixed at 0, the indices run from 0 to 3. The slot
        // index is the key into HeroEquipData.slots, so changing the grid shape changes which
        // saved entry each cell reads.
        for (int i = 0; i < 1; i++) {
            for (int j = 0; j < 4; j++) {
                EquipSlot slot = new EquipSlot();
                equipRoot.add(slot).size(150).pad(11);

                equipSlots.add(slot);

                slot.setIndex(i * 4 + j);

                // Each listener captures its own slot, so a click reaches slotClicked with the
                // right cell.
                slot.addListener(new ClickListener(){
                   @Override
                   public void clicked(InputEvent event, float x, float y) {
                       slotClicked(slot);
                       API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
                   }
                });
            }
            equipRoot.row();
        }
    }

    /**
     * Takes the item out of a slot only when the inventory has room; otherwise an info dialog is
     * shown and the save is not touched.
     */
    private void clearSlot(EquipSlot slot) {
        if (API.Instance().SaveData.hasSpaceInInventory()) {
            HeroEquipData heroEquipData = API.Instance().SaveData.getHeroEquip(heroId);
            // The slot data is read before the entry is removed, so its item id and level are
            // still available to pass to CollectItemCommand.
            HeroEquipData.EquipSlotData equipSlotData = heroEquipData.slots.get(slot.getIndex());

            heroEquipData.slots.remove(slot.getIndex());

            CollectItemCommand.fire(equipSlotData.itemId, equipSlotData.level);

            // Saving before refreshData means the redraw and the EquipUpdated listeners see the
            // committed state.
            API.Instance().SaveData.save();

            refreshData();

            API.Instance().Events.quickFire(EquipUpdated.class);
        } else {
            API.Instance().getUIStage().showInfoDialog("Inventory Full", "Your inventory is full, please free up some space");
        }
    }

    /**
     * Moves to the next hero with a level above 0 in sorted order and wraps around. Example:
     * unlocked heroes A, B and C with C current give currentIndex 2; plus one is 3, which equals
     * the size, so it wraps to 0 and A is shown. If heroId is not in the list, currentIndex stays
     * 0 and the hero at position 1 comes next.
     */
    private void nextClicked() {
        Array<HeroData> sortedHeroesList = API.Instance().GameData.getSortedHeroesList();

        int currentIndex = 0;
        int total = 0;

        Array<HeroData> tempList = new Array<>();

        for(HeroData data : sortedHeroesList) {
            // Heroes with no saved level or level 0 are skipped, and total counts only the kept
            // ones, so currentIndex matches positions in tempList.
            Integer level = API.Instance().SaveData.getHeroLevel(data.getId());
            if (level != null) {
                if (level > 0) {
                    tempList.add(data);
                    if (data.getId().equals(heroId)) currentIndex = total;
                    total++;
                }
            }
        }

        currentIndex += 1;
        if (currentIndex >= tempList.size) currentIndex = 0;
        this.heroId = tempList.get(currentIndex).getId();

        setHero(heroId);
    }

    /**
     * Rebuilds the stat rows and slot states for heroId from the live party instance and the save
     * data. setHero must have stored a hero id first.
     */
    private void refreshData () {
        HeroCharacter charInstance = API.Instance().World.getParty().getHeroInstances().get(heroId);
        Array<HeroCharacter.HeroStat> stats = new Array<>();
        charInstance.getStats(stats);

        // The text uses libGDX color markup, where a hex tag sets the color of the text that
        // follows it.
        descriptionLabel.setText("[#" + "f4ebeb" + "]" + charInstance.getDataRef().getDescription());


        statsTable.clear();
        for (int i = 0; i < stats.size; i++) {
            Table statRoot = new Table();

            HeroCharacter.HeroStat heroStat = stats.get(i);

            // The empty tag '[]' restores the previous color and is used when the stat did not
            // change.
            String color = "[]";

            float original = heroStat.originalValue;

            // Stats that are zero both before and after modifiers are left out of the table.
            if (original == heroStat.finalValue && original == 0) {
                continue;
            } else {
                // Rounds to two decimals. Example: 3.14159 * 100 = 314.159, which rounds to 314
                // and divides back to 3.14.
                original = Math.round(original * 100f) / 100f;
                float finalValue = Math.round(heroStat.finalValue * 100f) / 100f;

                // The color is green when equipment raises the stat and red when it lowers it; the
                // comparison uses the unrounded values.
                if (heroStat.originalValue < heroStat.finalValue) {
                    color = "[#20a370]";
                }

                if (heroStat.originalValue > heroStat.finalValue) {
                    color = "[#aa0d0d]";
                }

                String statText = "[#cecece]" + heroStat.name + ": " + color;

                // Integer stats show only the truncated final value, with no bonus breakdown.
                if (heroStat.integer) {
                    statText += " " + ((int) finalValue);
                } else {
                    // A raised non-integer stat with a nonzero base shows the base plus the bonus.
                    // Example: original 10 and final 12.5 give '10.0 ( + 2.5)' with the bonus in
                    // green. A zero base or a lowered stat shows only the final value.
                    if (heroStat.originalValue < heroStat.finalValue) {
                        if (original != 0) {
                            float bonus = Math.round((finalValue - original) * 100f) / 100f;
                            statText += " []" + original + " ([#20a370] + " + bonus + "[])";
                        } else {
                            statText += " " + finalValue;
                        }
                    } else {
                        statText += " " + finalValue;
                    }
                }

                statText += heroStat.post;

                Label textLabel = new Label(statText, API.Instance().Resources.getMiniFontStyle());
                Cell<Label> labelCell = statRoot.add(textLabel).pad(10);

                // Outer padding is dropped on the first and last stat indices so the list sits
                // flush with the table edges.
                if (i == 0) labelCell.padTop(0);
                if (i == stats.size - 1) labelCell.padBottom(0);

                statsTable.add(statRoot).expandX().left();
                System.out.println("QAQ");
                statsTable.row();
            }
        }
        // An empty expanding cell after the rows pushes them to the top of the stats area.
        statsTable.add().expandY();


        // The first count cells in equipSlots order are unlocked and the rest are locked. An
        // unlocked cell shows an item only when the save data has an entry for its index with a
        // non-null item id; otherwise it is shown as empty.
        int count = API.Instance().SaveData.getHeroEquipSlotCount(heroId);
        int it = 0;
        for (EquipSlot slot : equipSlots) {
            if (it < count) {
                boolean shown = false;
                HeroEquipData heroEquip = API.Instance().SaveData.getHeroEquip(heroId);
                if (heroEquip != null) {
                    HeroEquipData.EquipSlotData equipSlotData = heroEquip.slots.get(slot.getIndex());
                    if (equipSlotData != null) {
                        if (equipSlotData.itemId != null) {
                            slot.setItem(API.Instance().GameData.getItemData(equipSlotData.itemId), equipSlotData.level);
                            shown = true;
                        }
                    }
                }
                if (!shown) {
                    slot.setEmpty();
                }
            } else {
                slot.setLocked();
            }
            it++;
        }
    }

    public Array<EquipSlot> getEquipSlots() {
        return equipSlots;
    }

    @EventHandler
    public void onGameStartEvent(GameStartEvent e) {
    }

    /**
     * Stores the hero, updates the portrait and name from game data, then refreshes stats and
     * slots. The id must be in GameData.heroList, and refreshData also looks it up among the
     * party's hero instances.
     */
    public void setHero (String heroId) {
        this.heroId = heroId;
        HeroData heroData = API.Instance().GameData.heroList.get(heroId);
        characterActor.setFrom(heroData);
        heroNameLabel.setText(heroData.getName());
        refreshData();
    }

    /**
     * The toast's remove callback goes through clearSlot, so every removal passes the inventory
     * space check.
     */
    public void showItemToast(EquipSlot slot) {
        EquipItemToast.show(slot, new EquipItemToast.Callback() {
            @Override
            public void remove() {
                clearSlot(slot);
            }
        });
    }

    /**
     * Picks the action from the slot state: an empty slot opens the inventory picker, an occupied
     * unlocked slot offers removal, and a locked slot shows why it cannot be used.
     */
    public void slotClicked (EquipSlot slot) {
        if (slot.isEmpty()) {
            InventorySelectDialog inventorySelectDialog = API.Instance().getUIStage().getInventorySelectDialog();
            inventorySelectDialog.setListener(new InventorySelectDialog.SelectItemListener() {
                @Override
                public void selected(int row, int col) {
                    // The chosen inventory cell is read and then emptied in the save data, so the
                    // item moves into the slot rather than being duplicated.
                    MergeGridSlot[][] inventory = API.Instance().SaveData.get().inventory;
                    String itemId = inventory[row][col].getId();
                    int level = inventory[row][col].getLevel();

                    inventory[row][col].setEmpty();

                    HeroEquipData heroEquip = API.Instance().SaveData.getHeroEquip(heroId);

                    // Creates the slot entry when the index is absent, and also when it is present
                    // but mapped to null, so the writes below always have an object to fill.
                    if (!heroEquip.slots.containsKey(slot.getIndex())) {
                        heroEquip.slots.put(slot.getIndex(), new HeroEquipData.EquipSlotData());
                    }

                    HeroEquipData.EquipSlotData equipSlotData = heroEquip.slots.get(slot.getIndex());

                    if (equipSlotData == null) {
                        equipSlotData = new HeroEquipData.EquipSlotData();
                        heroEquip.slots.put(slot.getIndex(), equipSlotData);
                    }

                    equipSlotData.itemId = itemId;
                    equipSlotData.level = level;

                    // Both events fire after saving and refreshing, because an equip both changes
                    // the hero's gear and removes an item from the inventory.
                    API.Instance().SaveData.save();

                    refreshData();

                    API.Instance().Events.quickFire(EquipUpdated.class);
                    API.Instance().Events.quickFire(InventoryUpdatedEvent.class);
                }
            });
            API.Instance().getUIStage().showDialog(inventorySelectDialog);
        } else {
            if (!slot.isLocked()) {
                showItemToast(slot);
            } else {
                ToastWidget.show("Unlocks at higher character soul level", slot);
            }
        }
    }
}
