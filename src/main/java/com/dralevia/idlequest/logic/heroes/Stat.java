package com.dralevia.idlequest.logic.heroes;

/**
 * Stats that equipment adds to a hero (see HeroCharacter.equipStatsPass and Character.getStat).
 */
public enum Stat {
    /** Cuts incoming damage by DEF / (100 + DEF). */
    DEFENSE,
    /** HP healed every second. */
    AUTO_HEAL,
    MELEE_WEAPON_DMG,
    RANGED_WEAPON_DMG,
    MAGIC_DMG,
    HEALING_POWER,
    /** Barbarian crit: damage bonus in percent, crit chance rage / 5 percent. */
    RAGE
}
