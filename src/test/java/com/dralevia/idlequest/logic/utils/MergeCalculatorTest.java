/*
 * Checks MergeCalculator directly on a 5 by 3 slot array filled with put. A move between different
 * levels swaps the items. Each autoMerge call joins one equal pair into the earlier cell and
 * returns false once no pair is left. The array handed in keeps its values throughout.
 */
package com.dralevia.idlequest.logic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MergeCalculatorTest {
    private final MergeGridSlot[][] saved = new MergeGridSlot[5][3];

    private void put(int x, int y, String id, int level) {
        saved[x][y] = new MergeGridSlot();
        saved[x][y].set(id, level);
    }

    private static String cell(MergeCalculator grid, int x, int y) {
        MergeGridSlot slot = grid.get(x, y);
        return slot.isEmpty() ? "-" : slot.getId() + slot.getLevel();
    }

    @Test
    public void anotherLevelSwapsAndAutoMergeJoinsOnePairAtATimeIntoTheEarlierCell() {
        put(4, 2, "a", 0);
        put(2, 2, "a", 1);
        put(0, 1, "a", 0);
        put(3, 0, "b", 0);
        put(1, 2, "b", 0);
        MergeCalculator grid = new MergeCalculator(saved);
        // An a1 dropped on an a0 does not merge: move returns false and swaps them, so (4, 2) now
        // holds a1.
        assertFalse(grid.move(2, 2, 4, 2));
        assertEquals("a1", cell(grid, 4, 2));
        // Cells are scanned by row y, then x: (3, 0) comes before (0, 1), so the b pair at (3, 0)
        // and (1, 2) merges first, into (3, 0).
        assertTrue(grid.autoMerge());
        assertEquals("b1 -", cell(grid, 3, 0) + " " + cell(grid, 1, 2));
        // Next the two a0 at (0, 1) and (2, 2) become a1 at (0, 1).
        assertTrue(grid.autoMerge());
        assertEquals("a1 -", cell(grid, 0, 1) + " " + cell(grid, 2, 2));
        // That a1 joins the a1 at (4, 2) into a2 at (0, 1); no pair is left for the next call.
        assertTrue(grid.autoMerge());
        assertEquals("a2", cell(grid, 0, 1));
        assertFalse(grid.autoMerge());
        // The array passed in still holds level 0, so the calculator merges its own slots, not
        // these.
        assertEquals(0, saved[0][1].getLevel());
    }
}
