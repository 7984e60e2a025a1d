package com.dralevia.idlequest.logic.character;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * The atlas region path a character is drawn with, per slot.
 */
public class CharacterOutfit {
    private final ObjectMap<CharacterSlotType, String> regions = new ObjectMap<>();

    public void setOutfit(CharacterSlotType slot, String regionPath) {
        regions.put(slot, regionPath);
    }

    public String getOutfit(CharacterSlotType slot) {
        return regions.get(slot);
    }
}
