package com.dralevia.idlequest.logic.utils;

import lombok.Getter;

/**
 * One inventory cell: an item id and its level, or empty (null id). Saved with the player data.
 */
@Getter
public class MergeGridSlot {
    private String id;
    private int level;

    public boolean isEmpty() {
        return id == null;
    }

    public void set(String id, int level) {
        this.id = id;
        this.level = level;
    }

    public void setEmpty() {
        set(null, 0);
    }

    public void setFrom(MergeGridSlot other) {
        set(other.id, other.level);
    }
}
