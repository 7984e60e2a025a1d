/*
 * Ranged hero that hits its target directly, with no projectile entity, when the target is between
 * 1.5 and 5 units away, at most once per 0.3 s cooldown. The same half-power formula drives both
 * getDmg and the DPS line that getStats appends to the base hero stats. Max HP is half of the base
 * hero curve.
 */
package com.dralevia.idlequest.logic.heroes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.logic.character.Character;

public class ArcherHero extends HeroCharacter {
    private static final float ATTACK_COOL_DOWN = 0.3f;

    @Override
    public void chasingInterests(Vector2 entityPos, float weightModifier) {
        reportInterestPoint(entityPos.x, entityPos.y, -1, 2);
        paintTorusAround(entityPos, 4, weightModifier);
    }

    @Override
    public void executeDamageLogic(Character target) {
        float dst = pos.dst(target.getPosition());
        // Shoots only when the target is between 1.5 and 5 units away. A target that is
        // nearer or farther takes no hit.
        if(dst > 1.5f && dst < 5) {
            // Fires only when attackCooldown is exactly 0. The damage is applied at once, and the
            // arrow sprite and the two sound events that follow are visuals only.
            if (attackCooldown == 0) {
                target.damage(getDmg(), this);
                attackCooldown = ATTACK_COOL_DOWN;
                API.Instance().Effects.moveSprite("game/arrow", pos.x, pos.y, target.getPosition().x, target.getPosition().y + 0.5f, 0.1f);
                API.Instance().Audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.ARROW_FLY);
                API.Instance().Audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.ARROW_SHOT);
            }
        }
    }

    public float getDmg() {
        // Math.round returns an int, so half power is rounded before the weapon stat is added:
        // power 37 gives round(18.5) = 19, plus RANGED_WEAPON_DMG.
        float weaponDMG = Math.round(getPower() * 0.5f) + getStat(Stat.RANGED_WEAPON_DMG);
        // Floors the result at 1, so a negative weapon stat never gives a zero or negative hit.
        if(weaponDMG <= 0) weaponDMG = 1;
        return weaponDMG;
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

        float equipDMG = equipStats.get(Stat.RANGED_WEAPON_DMG, 0);

        // Base DPS uses half power alone, and final DPS adds the equipment's ranged damage; both
        // divide by the 0.3 s cooldown, so power 40 with 10 equipment damage gives 20/0.3 ≈ 66.7
        // and 30/0.3 = 100.
        HeroStat dps = HeroStat.make("DPS", Math.round(getPower() * 0.5f)/ ATTACK_COOL_DOWN, (Math.round(getPower() * 0.5f) + equipDMG) / ATTACK_COOL_DOWN);
        heroStats.add(dps);

        return heroStats;
    }
}
