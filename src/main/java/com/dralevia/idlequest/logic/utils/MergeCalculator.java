package com.dralevia.idlequest.logic.utils;

/**
 * Works on a copy of the inventory grid (rows by columns); SaveData.saveToInventory writes it back.
 * Two items with the same id and level merge into one of the next level.
 */
public class MergeCalculator {
    private final MergeGridSlot[][] grid;

    public MergeCalculator(MergeGridSlot[][] inventory) {
        grid = new MergeGridSlot[inventory.length][inventory[0].length];
        for (int r = 0; r < grid.length; r++) {
            for (int c = 0; c < grid[r].length; c++) {
                grid[r][c] = new MergeGridSlot();
                if (inventory[r][c] != null) grid[r][c].setFrom(inventory[r][c]);
            }
        }
    }

    public MergeGridSlot get(int row, int col) {
        return grid[row][col];
    }

    public boolean canMerge(int fromRow, int fromCol, int toRow, int toCol) {
        MergeGridSlot from = grid[fromRow][fromCol];
        MergeGridSlot to = grid[toRow][toCol];
        return from != to && !from.isEmpty() && from.getId().equals(to.getId()) && from.getLevel() == to.getLevel();
    }

    /**
     * Drops the item of one cell onto another: equal items merge into the target, an empty target
     * takes the item, anything else swaps places. Returns true only for a merge.
     */
    public boolean move(int fromRow, int fromCol, int toRow, int toCol) {
        MergeGridSlot from = grid[fromRow][fromCol];
        MergeGridSlot to = grid[toRow][toCol];
        if (canMerge(fromRow, fromCol, toRow, toCol)) {
            to.set(to.getId(), to.getLevel() + 1);
            from.setEmpty();
            return true;
        }
        grid[fromRow][fromCol] = to;
        grid[toRow][toCol] = from;
        return false;
    }

    /**
     * Merges the first equal pair found, in the inventory's column-by-column order, into the
     * earlier cell. Returns false when no pair exists.
     */
    public boolean autoMerge() {
        int rows = grid.length, cols = grid[0].length;
        for (int a = 0; a < rows * cols; a++) {
            for (int b = a + 1; b < rows * cols; b++) {
                if (canMerge(b % rows, b / rows, a % rows, a / rows)) {
                    return move(b % rows, b / rows, a % rows, a / rows);
                }
            }
        }
        return false;
    }
}
