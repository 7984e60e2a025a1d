/*
 * Plays the equip pane by screen taps on a restarted saved game and checks the save together with
 * the described screen. Each test opens the warrior from the heroes list and taps its equip slots.
 * It then either picks from the inventory-select dialog or presses "remove", and reads the
 * warrior's slot 0 and inventory cell (0, 0) as one string. One test equips and unequips; the
 * other covers a full inventory, a locked slot's hint and cycling heroes with "next".
 */
package com.dralevia.idlequest.logic.ui;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.CollectItemCommand;
import com.dralevia.idlequest.logic.data.HeroEquipData;
import com.dralevia.idlequest.logic.ui.BottomBar.PageName;
import com.dralevia.idlequest.logic.ui.dialogs.InventorySelectDialog;
import com.dralevia.idlequest.logic.ui.tabs.EquipPane;
import com.dralevia.idlequest.logic.ui.tabs.HeroListPane;
import com.dralevia.idlequest.logic.utils.Rarity;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;

public class EquipTest extends UiTestBase {

    /**
     * Looked up on every call, so it is the pane of the game run started last, not one held from
     * an earlier run.
     */
    private static EquipPane pane() {
        return (EquipPane) bar().getContentMap().get(PageName.EQUIP);
    }

    private static void tapSlot(int index) {
        tap(() -> pane().getEquipSlots().get(index));
    }

    /** "item level" in the warrior's slot 0 and in inventory cell (0, 0), "-" for none. */
    private static String warriorSlotAndFirstCell() {
        return read(() -> {
            HeroEquipData.EquipSlotData slot = API.Instance().SaveData.getHeroEquip("warrior").slots.get(0);
            String cell = API.Instance().SaveData.get().inventory[0][0].getId();
            return (slot == null ? "-" : slot.itemId + " " + slot.level) + " / " + (cell == null ? "-" : cell);
        });
    }

    private void openWarrior() {
        tapTab(PageName.HEROES);
        // The first row of the list is the warrior's. The check that follows makes later slot taps
        // fail at once if the row tap opened another pane.
        tap(() -> ((HeroListPane) bar().getCurrentPane()).getWidgets().first());
        assertTrue(read(() -> bar().getCurrentPane() == pane()));
    }

    @Test
    public void anEmptySlotTakesAnInventoryItemAndAFilledSlotGivesItBack() {
        // One lamb-chop at level 2 is collected before the restart; the later "lamb-chop 2" shows
        // that level carried into the slot.
        startReturning(data -> CollectItemCommand.fire("lamb-chop", 2));
        openWarrior();
        String screen = Play.describe();
        // Before equipping, the stats show level 1 and no Auto Heal line; equipping the lamb-chop
        // adds "Auto Heal:  1.5s".
        assertTrue(screen, screen.contains("Warrior") && screen.contains("LVL:  1") && !screen.contains("Auto Heal"));
        assertTrue(read(() -> pane().getEquipSlots().get(0).isEmpty() && pane().getEquipSlots().get(1).isLocked()));

        tapSlot(0);
        assertTrue(read(() -> API.Instance().getUIStage().getCurrentDialog() instanceof InventorySelectDialog));
        // The dialog's first cell is the only owned item. Taking it empties inventory cell (0, 0),
        // hence the "-" after the slash.
        tap(() -> API.Instance().getUIStage().getInventorySelectDialog().getSlotArray().first());
        assertEquals("lamb-chop 2 / -", warriorSlotAndFirstCell());
        assertTrue(Play.describe().contains("Auto Heal:  1.5s"));

        // A tap on a filled slot offers "remove", which puts the item back into the now empty cell
        // (0, 0).
        tapSlot(0);
        tapText("remove");
        assertEquals("- / lamb-chop", warriorSlotAndFirstCell());
        assertTrue(read(() -> pane().getEquipSlots().get(0).isEmpty()));
    }

    @Test
    public void aFullInventoryKeepsTheItemALockedSlotHintsAndNextCyclesOwnedHeroes() {
        startReturning(data -> {
            // The item goes straight into slot 0 of the saved equip data; its level stays at the
            // default 0, as "wolf-fang 0" expects.
            HeroEquipData.EquipSlotData item = new HeroEquipData.EquipSlotData();
            item.itemId = "wolf-fang";
            data.heroes.get("warrior").getEquipData().slots.put(0, item);
            // Fifteen collected items leave no free cell for the removed wolf-fang, as the
            // "Inventory Full" notice shows.
            for (int i = 0; i < 15; i++) CollectItemCommand.fire("lamb-chop", 0);
            // A second owned hero gives "next" somewhere to go; the assertions below expect it to
            // be the archer.
            API.Instance().SaveData.createRandomHero(Rarity.COMMON);
        });
        openWarrior();
        tapSlot(0);
        tapText("remove");
        // The failed removal leaves the wolf-fang in the slot and the lamb-chop in the first cell.
        assertEquals("wolf-fang 0 / lamb-chop", warriorSlotAndFirstCell());
        assertTrue(Play.describe().contains("Inventory Full"));
        // The notice is closed so that later taps reach the pane.
        tapText("Okay");

        tapSlot(3);
        assertTrue(Play.describe().contains("Unlocks at higher character soul level"));

        tapText("next");
        assertTrue(Play.describe().contains("Archer"));
        // After the last owned hero, "next" wraps back to the first.
        tapText("next");
        assertTrue(Play.describe().contains("Warrior"));
    }
}
