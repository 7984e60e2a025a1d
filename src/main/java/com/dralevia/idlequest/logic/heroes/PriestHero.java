/*
 * Healer hero that deals no damage of its own through executeDamageLogic. When the party has more
 * than one hero, an attack order becomes a HealTask instead, while a lone priest attacks normally.
 * Healing happens in tryAndHeal, limited by range and by a 4 s cooldown that tick counts down, and
 * getStats reports heal per second.
 */
package com.dralevia.idlequest.logic.heroes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.behaviours.ACharacterTask;
import com.dralevia.idlequest.logic.behaviours.AttackTask;
import com.dralevia.idlequest.logic.behaviours.HealTask;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.character.NPCCharacter;

public class PriestHero extends HeroCharacter implements IHealer {

    private static final float HEAL_COOL_DOWN = 4.0f;
    private float healCoolDown = 0f;

    @Override
    public void chasingInterests(Vector2 entityPos, float weightModifier) {
        reportInterestPoint(entityPos.x, entityPos.y, -1, 1);
        paintTorusAround(entityPos, 2.5f, weightModifier);
    }

    @Override
    public void executeDamageLogic(Character target) {

    }

    @Override
    public Array<HeroStat> getStats(Array<HeroStat> heroStats) {
        super.getStats(heroStats);

        ObjectFloatMap<Stat> equipStats = new ObjectFloatMap<>();
        equipStatsPass(equipStats);

        float equipHealing = equipStats.get(Stat.HEALING_POWER, 0);

        // Divides one heal by the 4 s cooldown: power 20 shows 120/4 = 30 per second as the base
        // value.
        HeroStat healPower = HeroStat.make("HEAL", (getPower() * 6) / HEAL_COOL_DOWN, (getPower() * 6 + equipHealing) / HEAL_COOL_DOWN, "s");
        heroStats.add(healPower);

        return heroStats;
    }

    @Override
    public void partyOrderedAttack(NPCCharacter target, Array<ACharacterTask> allTasks) {
        // Checks the size of the whole party, not which heroes are nearby. With exactly one hero
        // the priest attacks and its task joins allTasks; otherwise it clears its tasks and starts
        // a HealTask that is not added to allTasks.
        if (API.Instance().World.getParty().getHeroes().size == 1) {
            // alone in party
            final AttackTask task = attack(target);
            allTasks.add(task);
        } else {
            removeAllTasks();
            ACharacterTask task = new HealTask();
            task.create(this);
            this.addTask(task);
            task.start();
        }
    }

    @Override
    public void tick(float delta) {
        super.tick(delta);

        healCoolDown-=delta;
        // Clamping at 0 keeps the exact == 0 test in tryAndHeal reachable; without it the timer
        // would stay negative and healing would never fire again.
        if(healCoolDown < 0) {
            healCoolDown = 0;
        }
    }

    @Override
    public void tryAndHeal(Character comrade) {
        // Heals only comrades closer than 5 units, and only once the cooldown is fully spent.
        if (pos.dst(comrade.getPosition()) < 5 && healCoolDown == 0) {
            float healPower = getStat(Stat.HEALING_POWER);
            // Example: power 20 with 30 healing power heals 20 * 6 + 30 = 150, after which healing
            // waits 4 s.
            float healAmount = getPower() * 6 + healPower;
            comrade.heal(healAmount, this);
            healCoolDown = HEAL_COOL_DOWN;
            API.Instance().Effects.showVFX("vfx-game-heal", comrade);
        }
    }
}
