package com.dralevia.idlequest.logic.character;

/**
 * Outfit slots. The friendly name is the attribute that overrides the slot in a hero's skin
 * element.
 */
public enum CharacterSlotType {
    BODY("body");

    private final String friendlyName;

    CharacterSlotType(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
