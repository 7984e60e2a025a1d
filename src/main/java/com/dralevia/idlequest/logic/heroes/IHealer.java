package com.dralevia.idlequest.logic.heroes;

import com.dralevia.idlequest.logic.character.Character;

/**
 * A hero that heals comrades; HealTask keeps asking it to heal the most hurt one.
 */
public interface IHealer {
    void tryAndHeal(Character comrade);
}
