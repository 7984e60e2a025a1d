/*
 * Melee hero whose attack is a delayed area stomp. executeDamageLogic only flags a jump when the
 * target is within 2 units; tick starts that jump once the 2 s cooldown has run out, and 0.45 s
 * later dealAOEDamage hits every NPC within 2 units and knocks them up. Rage from stats adds a
 * chance of bonus damage, and getStats reports that chance together with an expected-value DPS.
 */
package com.dralevia.idlequest.logic.heroes;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.character.NPCCharacter;

public class BarbarianHero extends HeroCharacter {
    private static final float ATTACK_COOL_DOWN = 2.0f;
    /**
     * Counts down on every tick and is reset only when a scheduled jump starts, so it can sink far
     * below zero while the hero is idle.
     */
    private float aoeCoolDown = 0.0f;

    private boolean scheduleJump = false;
    /**
     * Time left until the stomp lands; -1 means no stomp is pending.
     */
    private float dmgTimer = -1f;
    private Array<Character> nearby = new Array<>();


    private void dealAOEDamage() {
        // Example: power 100 and weapon damage 20 give 180; rage 50 adds clamp(180 * 50 / 100, 0,
        // 450) = 90 on a crit, and crit chance is 50/5 = 10 %, so each stomp deals 180 or 270.
        float dmg = (getPower() + getStat(Stat.MELEE_WEAPON_DMG)) * 1.5f;
        API.Instance().World.getCharactersAround(pos.x, pos.y, 2f, nearby);

        float rage = getStat(Stat.RAGE);

        float rageDamageModifier = MathUtils.clamp(dmg * rage / 100, 0, dmg * 2.5f);
        float rageCritChance = rage / 5;
        float critChance = MathUtils.clamp(rageCritChance / 100, 0, 1);
        // There is one roll per stomp: Math.random() exceeds 1 - critChance with probability
        // critChance, and the bonus then applies to every NPC hit.
        if (Math.random() > 1 - critChance) {
            dmg += rageDamageModifier;
        }
        for(Character character: nearby) {
            // Only NPCCharacter instances are damaged and knocked up, so heroes inside the radius
            // are untouched.
            if(character instanceof NPCCharacter) {
                character.damage(dmg, this);
                character.jump(2);
            }
        }
        API.Instance().Effects.animateWarp(pos.x, pos.y, -0.25f, 0.2f);
        API.Instance().Effects.showVFX("vfx-game-barbarian-wave", pos.x - 0.3f, pos.y - 0.3f);
        API.Instance().Audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.BARBARIAN_STOMP);
    }

    @Override
    public void chasingInterests(Vector2 entityPos, float weightModifier) {
        paintTorusAround(entityPos, 1, weightModifier);
    }

    @Override
    public void executeDamageLogic(Character target) {
        float dst = pos.dst(target.getPosition());
        if(dst < 2) {
            scheduleJump = true;
        }
    }

    @Override
    public Array<HeroStat> getStats(Array<HeroStat> heroStats) {
        super.getStats(heroStats);

        ObjectFloatMap<Stat> equipStats = new ObjectFloatMap<>();
        equipStatsPass(equipStats);

        float dmg = getPower() * 1.5f;

        float equipDMG = equipStats.get(Stat.MELEE_WEAPON_DMG, 0);
        float rage = equipStats.get(Stat.RAGE, 0);
        float rageDamageModifier = MathUtils.clamp(dmg * rage / 100, 0, dmg * 2.5f);
        float rageCritChance = rage / 5;
        float critChance = MathUtils.clamp(rageCritChance / 100, 0, 1);
        // Expected crit bonus per hit (bonus times chance), added only to the final DPS. Its base
        // here is power * 1.5 without weapon damage, so rage 50 at power 100 adds 150 * 0.5 * 0.1
        // = 7.5.
        float critMod = rageDamageModifier * critChance;
        HeroStat rageStat = HeroStat.make("Rage",0, rage);
        heroStats.add(rageStat);

        HeroStat critStat = HeroStat.make("Crit Chance", 0, rageCritChance, "%");
        heroStats.add(critStat);

        HeroStat dps = HeroStat.make("DPS", dmg / ATTACK_COOL_DOWN, (dmg + equipDMG + critMod) / ATTACK_COOL_DOWN);
        heroStats.add(dps);

        return heroStats;
    }

    @Override
    public void jump(float intensity) {
        super.jump(intensity);
        API.Instance().Audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.BARBARIAN_JUMP);
    }

    @Override
    public void tick(float delta) {
        aoeCoolDown -= delta;

        // A scheduled jump waits for the cooldown to expire, and the flag stays set in the
        // meantime, so the jump still happens even if the target has left range.
        if(aoeCoolDown <= 0) {
            if(scheduleJump) {
                aoeCoolDown= ATTACK_COOL_DOWN;

                this.jump(10);

                scheduleJump = false;

                // The damage lands 0.45 s after the jump starts, not at once.
                dmgTimer = (0.45f);
            }
        }

        if(dmgTimer > 0) {
            dmgTimer -= delta;
            // Fires once, when the timer drops below zero, then parks it at -1 so later ticks skip
            // this block.
            if(dmgTimer < 0) {
                dealAOEDamage();
                dmgTimer = -1;
            }
        }

        super.tick(delta);
    }
}
