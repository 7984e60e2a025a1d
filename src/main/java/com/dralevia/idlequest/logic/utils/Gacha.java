package com.dralevia.idlequest.logic.utils;

import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.data.HeroData;

/**
 * Random summons from the game data.
 */
public class Gacha {

    /**
     * A random hero of the given rarity, or of any rarity when the data has none of it.
     */
    public HeroData summonHero(Rarity rarity) {
        Array<HeroData> pool = new Array<>();
        for (HeroData heroData : API.Instance().GameData.heroList.values()) {
            if (heroData.getRarity() == rarity) pool.add(heroData);
        }
        if (pool.isEmpty()) pool.addAll(API.Instance().GameData.getSortedHeroesList());
        return pool.random();
    }
}
