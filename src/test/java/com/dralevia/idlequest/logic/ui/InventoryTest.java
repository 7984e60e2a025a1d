/*
 * Plays the inventory pane by drags and taps over a save seeded with collected level-0 items.
 * start applies the setup, collects the items before the restart, then opens the inventory tab.
 * cell reads the saved grid back as "id level" or "-". Merge, move, swap and sell are driven by
 * drags between grid slots or onto the "Sell" label. The auto-merge tests preset autoMergeUsed and
 * autoMergeEnabled to check the free first use, the end of a twenty-minute run and starting it
 * again through the confirm dialog.
 */
package com.dralevia.idlequest.logic.ui;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.TimeUtils;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.CollectItemCommand;
import com.dralevia.idlequest.logic.data.PlayerData;
import com.dralevia.idlequest.logic.ui.BottomBar.PageName;
import com.dralevia.idlequest.logic.ui.dialogs.ConfirmDialog;
import com.dralevia.idlequest.logic.ui.tabs.InventoryPane;
import com.dralevia.idlequest.logic.utils.MergeGridSlot;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;

import java.util.function.Consumer;

public class InventoryTest extends UiTestBase {

    private static InventoryPane pane() {
        return (InventoryPane) bar().getContentMap().get(PageName.INVENTORY);
    }

    private static String cell(int x, int y) {
        return read(() -> {
            MergeGridSlot slot = API.Instance().SaveData.get().inventory[x][y];
            return slot.isEmpty() ? "-" : slot.getId() + " " + slot.getLevel();
        });
    }

    /**
     * Items land in firing order along the first row: the tests expect the first at (0, 0) and the
     * second at (1, 0).
     */
    private void start(Consumer<PlayerData> setup, String... items) {
        startReturning(data -> {
            setup.accept(data);
            for (String item : items) CollectItemCommand.fire(item, 0);
        });
        tapTab(PageName.INVENTORY);
    }

    @Test
    public void draggingAnItemOntoAnEqualOneMergesThemIntoTheNextLevel() {
        start(data -> { }, "lamb-chop", "lamb-chop");
        // Two equal level-0 items merge into the target: the source empties, the save holds level
        // 1 and the screen shows it as "lv.2".
        drag(() -> pane().getSlot(0, 0), () -> pane().getSlot(1, 0));
        assertEquals("-", cell(0, 0));
        assertEquals("lamb-chop 1", cell(1, 0));
        assertTrue(Play.describe().contains("lv.2"));
    }

    @Test
    public void dropsMoveToAnEmptySlotSwapUnequalItemsAndSellOnTheSellSlot() {
        start(data -> { }, "lamb-chop", "wolf-fang");
        // A drop on an empty cell moves the item and leaves its old cell empty.
        drag(() -> pane().getSlot(0, 0), () -> pane().getSlot(2, 1));
        assertEquals("-", cell(0, 0));
        assertEquals("lamb-chop 0", cell(2, 1));
        // Items with different ids swap places instead of merging.
        drag(() -> pane().getSlot(1, 0), () -> pane().getSlot(2, 1));
        assertEquals("lamb-chop 0", cell(1, 0));
        assertEquals("wolf-fang 0", cell(2, 1));
        // Dropping on the pane's "Sell" label removes the level-0 wolf-fang, and the coin count
        // becomes 5.
        drag(() -> pane().getSlot(2, 1), () -> text(pane(), "Sell"));
        assertEquals("-", cell(2, 1));
        assertEquals(5, (int) read(() -> API.Instance().SaveData.getCoins()));
    }

    private void enableAutoMerge() {
        tap(() -> pane().getAutoMergeButton());
        assertTrue(read(() -> API.Instance().getUIStage().getCurrentDialog() instanceof ConfirmDialog));
        tapText("Enable!");
    }

    @Test
    public void theFirstAutoMergeIsFreeAndMergesEqualPairsEachSecond() {
        start(data -> { }, "lamb-chop", "wolf-fang", "lamb-chop", "wolf-fang");
        // Without auto merge, two seconds pass with no merge: (0, 0) keeps its level-0 lamb-chop.
        Play.advance(2);
        assertEquals("lamb-chop 0", cell(0, 0));
        enableAutoMerge();
        // Once enabled, two seconds join both pairs, each into the earlier cell of the first row.
        Play.advance(2);
        assertEquals("lamb-chop 1", cell(0, 0));
        assertEquals("wolf-fang 1", cell(1, 0));
    }

    @Test
    public void afterTwentyMinutesAutoMergeStopsAndARewardedAdStartsItAgain() {
        start(data -> {
            data.autoMergeUsed = true;
            // Puts the start 20 * 60 * 1000 + 1000 = 1 201 000 ms in the past, one second beyond a
            // twenty-minute run.
            data.autoMergeEnabled = TimeUtils.millis() - 20 * 60 * 1000 - 1000;
        }, "lamb-chop", "lamb-chop");
        Play.advance(2);
        // The second cell keeps its level-0 lamb-chop, so the expired run merged nothing.
        assertEquals("lamb-chop 0", cell(1, 0));
        enableAutoMerge();
        Play.advance(2);
        assertEquals("lamb-chop 1", cell(0, 0));
    }

    @Test
    public void anAutoMergeRunningAtStartCanBeStartedAgainByAnAdOnceItEnds() {
        start(data -> {
            data.autoMergeUsed = true;
            data.autoMergeEnabled = TimeUtils.millis();
        });
        // Moves the running start twenty minutes back while the game runs, so the run ends within
        // the next half second.
        Play.onGameThread(() -> API.Instance().SaveData.get().autoMergeEnabled -= 20 * 60 * 1000);
        Play.advance(0.5f);
        enableAutoMerge();
        assertTrue(read(() -> API.Instance().SaveData.isAutoMergeEnabled()));
    }
}
