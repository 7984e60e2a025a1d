package com.dralevia.idlequest.logic.data;

import com.badlogic.gdx.utils.IntMap;

/**
 * A hero's equipped items by slot index. Saved with the player data.
 */
public class HeroEquipData {
    public IntMap<EquipSlotData> slots = new IntMap<>();

    public static class EquipSlotData {
        public String itemId;
        public int level;
    }
}
