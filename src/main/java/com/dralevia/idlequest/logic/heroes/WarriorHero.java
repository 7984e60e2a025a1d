/*
 * Melee hero whose chasing interests are a point of weight -2 and radius 0.6 on the target plus a
 * torus of radius 0.9 around it. It strikes when within 1.3 of the target and its cooldown is
 * exactly 0, then sets the cooldown to 0.8 s and charges toward the target.
 */
package com.dralevia.idlequest.logic.heroes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.dralevia.idlequest.logic.character.Character;

/**
 * The plain melee hero: it stands next to its target and strikes once per 0.8 s cooldown.
 */
public class WarriorHero extends HeroCharacter {
    private static final float ATTACK_COOL_DOWN = 0.8f;

    @Override
    public void chasingInterests(Vector2 entityPos, float weightModifier) {
        reportInterestPoint(entityPos.x, entityPos.y, -2, 0.6f);
        paintTorusAround(entityPos, 0.9f, weightModifier);
    }

    @Override
    public void executeDamageLogic(Character target) {
        // The 1.3 reach is wider than the 0.9 ring it is drawn to, so it can hit from its
        // preferred spot.
        if (pos.dst(target.getPosition()) < 1.3f && attackCooldown == 0) {
            target.damage(getDmg(), this);
            attackCooldown = ATTACK_COOL_DOWN;
            // The charge uses the warrior's own position as the start and 9 as the strength
            // argument.
            chargeTowards(pos, target.getPosVector(), 9f);
        }
    }

    /**
     * Power plus melee weapon damage, at least 1.
     */
    public float getDmg() {
        return Math.max(1, getPower() + getStat(Stat.MELEE_WEAPON_DMG));
    }

    @Override
    public Array<HeroStat> getStats(Array<HeroStat> heroStats) {
        super.getStats(heroStats);

        // Fresh map each call; only the melee weapon damage is read from it.
        ObjectFloatMap<Stat> equipStats = new ObjectFloatMap<>();
        equipStatsPass(equipStats);
        float equipDMG = equipStats.get(Stat.MELEE_WEAPON_DMG, 0);
        // Worked example: power 8 and weapon damage 4 give 8 / 0.8 = 10 base DPS and 12 / 0.8 = 15
        // with equipment.
        heroStats.add(HeroStat.make("DPS", getPower() / ATTACK_COOL_DOWN, (getPower() + equipDMG) / ATTACK_COOL_DOWN));

        return heroStats;
    }
}
