/*
 * Ranged caster that spawns a fireball entity toward targets between 2 and 6 units away, at most
 * once per 1 s cooldown; the fireball carries the damage instead of the hero applying it directly.
 * getStats appends a fireball damage line, and max HP is half of the base curve.
 */
package com.dralevia.idlequest.logic.heroes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.entities.FireballEntity;

public class MageHero extends HeroCharacter {
    private static final float ATTACK_COOL_DOWN = 1.0f;

    @Override
    public void chasingInterests(Vector2 entityPos, float weightModifier) {
        reportInterestPoint(entityPos.x, entityPos.y, -1, 2);
        paintTorusAround(entityPos, 4, weightModifier);
    }

    @Override
    public void executeDamageLogic(Character target) {
        float dst = pos.dst(target.getPosition());
        // Casts only at targets between 2 and 6 units away.
        if(dst > 2 && dst < 6) {
            if (attackCooldown == 0) {
                // The cooldown is set before the fireball is built, so only one fireball starts
                // per cooldown period.
                attackCooldown = ATTACK_COOL_DOWN;
                float dmg = getStat(Stat.MAGIC_DMG);
                FireballEntity fb = API.Instance().EntitySystem.createEntity(FireballEntity.class);
                fb.setCaster(this);
                // Damage is fixed at launch: power 20 with 10 magic damage gives 20 * 1.5 + 10 =
                // 40.
                fb.setDamage(getPower() * 1.5f + dmg);
                fb.setPosition(pos);
                // Aims at the target's position at cast time, not at the character itself.
                fb.setTarget(target.getPosVector());
                fb.start();
            }
        }
    }

    @Override
    public float getMaxHP(int level) {
        return super.getMaxHP(level) * 0.5f;
    }

    @Override
    public Array<HeroStat> getStats(Array<HeroStat> heroStats) {
        super.getStats(heroStats);

        ObjectFloatMap<Stat> equipStats = new ObjectFloatMap<>();
        equipStatsPass(equipStats);

        float equipMagic = equipStats.get(Stat.MAGIC_DMG, 0);


        // Dividing by the 1 s cooldown leaves the per-cast damage unchanged, so both values equal
        // damage per second.
        HeroStat dps = HeroStat.make("Fireball DMG", (getPower() * 1.5f) / ATTACK_COOL_DOWN, (getPower() * 1.5f + equipMagic) / ATTACK_COOL_DOWN);
        heroStats.add(dps);

        return heroStats;
    }
}
