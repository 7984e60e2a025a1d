package com.dralevia.idlequest.logic.behaviours;

import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.logic.heroes.IHealer;

/**
 * The owner (an IHealer) keeps near the most hurt living hero of the party, or near the first
 * other one while nobody is hurt, and heals whenever it can. It runs until replaced.
 */
public class HealTask extends ACharacterTask {

    @Override
    public void tick(float delta) {
        Array<HeroCharacter> heroes = API.Instance().World.getParty().getHeroes();
        HeroCharacter hurt = null, follow = null;
        float lowest = 1;
        for (int i = 0; i < heroes.size; i++) {
            HeroCharacter hero = heroes.get(i);
            if (hero.isDead()) continue;
            float share = hero.getHp() / hero.getMaxHP(hero.getLevel());
            if (share < lowest) {
                lowest = share;
                hurt = hero;
            }
            if (follow == null && hero != owner) follow = hero;
        }
        target = hurt != null ? hurt : follow;
        if (target != null && target != owner) owner.chase(target.getPosVector(), delta);
        if (hurt != null) ((IHealer) owner).tryAndHeal(hurt);
    }
}
