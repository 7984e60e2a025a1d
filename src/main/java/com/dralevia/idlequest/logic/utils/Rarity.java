package com.dralevia.idlequest.logic.utils;

/**
 * Rarity of heroes and items, as named (any case) by the data's rarity attribute.
 */
public enum Rarity {
    COMMON("#d6d6d6"),
    RARE("#4fa3ff"),
    EPIC("#c266ff");

    private final String color;

    Rarity(String color) {
        this.color = color;
    }

    /**
     * The text wrapped in this rarity's colour markup, for labels with markup enabled.
     */
    public String getColoredString(String text) {
        return "[" + color + "]" + text + "[]";
    }
}
