/*
 * Abstract base for party heroes. createHeroInstance builds the concrete subclass named in the
 * hero data by reflection, and load fills it from that data, so load must run before HP or stats
 * are used. The hero's level comes from save data and feeds exponential HP and power curves.
 * Equipment stats are gathered on each call by equipStatsPass and shown through getStats, which
 * subclasses extend with their own lines. Each order method (attack, harvest, moveTo, travelTo,
 * reviveComrade) drops all current tasks and starts exactly one new task.
 */
package com.dralevia.idlequest.logic.heroes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.behaviours.ACharacterTask;
import com.dralevia.idlequest.logic.behaviours.AttackTask;
import com.dralevia.idlequest.logic.behaviours.HarvestTask;
import com.dralevia.idlequest.logic.behaviours.MoveToTask;
import com.dralevia.idlequest.logic.behaviours.ReviveTask;
import com.dralevia.idlequest.logic.behaviours.TravelToTask;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.character.CharacterFacing;
import com.dralevia.idlequest.logic.character.NPCCharacter;
import com.dralevia.idlequest.logic.data.HeroData;
import com.dralevia.idlequest.logic.data.HeroEquipData;
import com.dralevia.idlequest.logic.data.LootDropPackage;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

public abstract class HeroCharacter extends Character {
    /**
     * Static scratch list shared by every hero and refilled by getAttackedBy on each call.
     */
    public static Array<Character> tmpList = new Array<>();
    private HeroData dataRef;
    private float origMaxHP;
    private Runnable travelCallback;
    private Runnable moveCallback;

    public static HeroCharacter createHeroInstance(String heroId) {
        final HeroData heroData = API.Instance().GameData.heroList.get(heroId);

        try {
            final String className = heroData.getClassName();
            // The class name from the hero data is looked up only inside this package, so it must
            // name a HeroCharacter subclass here that has a no-argument constructor.
            final Class<?> heroClass = ClassReflection.forName("com.dralevia.idlequest.logic.heroes." + className);
            final HeroCharacter heroCharacter = (HeroCharacter) ClassReflection.newInstance(heroClass);
            heroCharacter.load(heroData);
            return heroCharacter;
        } catch (ReflectionException e) {
            // unknown hero class: no instance
        }
        return null;
    }

    public AttackTask attack(NPCCharacter npc) {
        // Clearing first means a hero never runs two orders at once; the new task is added before
        // start, so it is already in the task list when it starts.
        removeAllTasks();
        AttackTask attackTask = new AttackTask();
        attackTask.create(this, npc);
        addTask(attackTask);
        attackTask.start();
        return attackTask;
    }

    /**
     * Walks each equipped slot and lets the item's logic write stats for that slot's level into
     * the given map; if there is no equipment record, the map is left unchanged.
     */
    public void equipStatsPass(ObjectFloatMap<Stat> stats) {
        HeroEquipData equipData = API.Instance().SaveData.getHeroEquip(id);
        if (equipData == null) return;
        IntMap<HeroEquipData.EquipSlotData> equip = equipData.slots;
        for (IntMap.Entry<HeroEquipData.EquipSlotData> entry : equip) {
            HeroEquipData.EquipSlotData slotData = entry.value;
            API.Instance().GameData.getItemData(slotData.itemId).getItemLogic()
                    .setStats(entry.value.level, stats);
        }
    }

    /**
     * Get a list of currently attacking enemies
     *
     * @param output - destination list
     * @param append - should be appended or cleared
     * @return destination list
     */
    public Array<Character> getAttackedBy(Array<Character> output, boolean append) {
        if (!append) {
            output.clear();
        }

        // Looks only at characters within 5 units and skips dead characters and completed tasks; a
        // character with several live attack tasks aimed at this hero is added once per task.
        for (Character c : API.Instance().World.getCharactersAround(pos.x, pos.y, 5, tmpList)) {
            if (c.isDead()) continue;
            for (ACharacterTask task : c.getTasks()) {
                if (task.isComplete()) continue;
                if (task instanceof AttackTask) {
                    final AttackTask attackTask = (AttackTask) task;
                    if (attackTask.getTarget() == this) {
                        output.add(c);
                    }
                }
            }
        }
        return output;
    }

    public HeroData getDataRef() {
        return dataRef;
    }

    public int getLevel() {
        return API.Instance().SaveData.getHeroLevel(getId());
    }

    @Override
    public LootDropPackage getLootPackage() {
        return null; // heroes don't drop loot
    }

    public float getMaxHP(int level) {
        // HP curve: level 10 gives floor(2500 * 1.01^10 - 2505) ≈ floor(256.55) = 256, while level
        // 0 gives 2500 - 2505 = -5.
        return (float) Math.floor(2500 * Math.pow(1.01f, level) - 2505);
    }

    @Override
    public float getPower() {
        // Power curve: level 0 gives 0, and level 10 gives floor(90 * 1.02^10 - 90) ≈ floor(19.71)
        // = 19.
        return (float) Math.floor(90 * Math.pow(1.02f, getLevel()) - 90);
    }

    public Array<HeroStat> getStats(Array<HeroStat> heroStats) {
        // Base lines are level, HP (same base and final value), and equipment DEF and Auto Heal
        // shown against a base of 0; subclasses call this first and then append their own lines.
        ObjectFloatMap<Stat> equipStats = new ObjectFloatMap<>();
        equipStatsPass(equipStats);

        final float maxHP = getMaxHP(getLevel());

        heroStats.add(HeroStat.makeInt("LVL", getLevel()));
        heroStats.add(HeroStat.make("HP", maxHP, maxHP));
        final float equipDEF = equipStats.get(Stat.DEFENSE, 0);
        heroStats.add(HeroStat.make("DEF", 0, equipDEF));
        final float equipAutoHeal = equipStats.get(Stat.AUTO_HEAL, 0);
        heroStats.add(HeroStat.make("Auto Heal", 0, equipAutoHeal, "s"));

        return heroStats;
    }

    /**
     * Try to harvest from an NPC
     *
     * @param npc
     * @return task
     */
    public HarvestTask harvest(NPCCharacter npc) {
        removeAllTasks();
        HarvestTask harvestTask = new HarvestTask();
        harvestTask.create(this, npc);
        addTask(harvestTask);
        harvestTask.start();
        return harvestTask;
    }

    @Override
    public void initBehaviours() {
        super.initBehaviours();
    }

    @Override
    public void initValues() {
        super.initValues();
    }

    @Override
    protected void initiateDeath() {
        super.initiateDeath();

        // The cry emoji appears one second after death, through libGDX's Timer.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                showEmoji("emoji-cry");
            }
        }, 1);
    }

    public void load(HeroData data) {
        data.getSkin();
        dataRef = data;
        characterOutfit = data.getCharacterOutfit();
        characterState.setFacing(CharacterFacing.FRONT);
        id = data.getId();
        speed = data.getSpeed();
        power = data.getPower();
        initialScale = data.getScale();

        origMaxHP = data.getHp();
        // Max HP comes from the saved level, and hp is then filled to it, so a freshly loaded hero
        // starts at full health whatever its level.
        setNewLevel(API.Instance().SaveData.getHeroLevel(getId()));

        hp = maxHP;

        this.engagementType = data.getEngagement();

        // initValues runs last, after every field from the data has been set.
        initValues();
    }

    public MoveToTask moveTo(float x, float y) {
        removeAllTasks();
        MoveToTask moveToTask = new MoveToTask();
        moveToTask.create(this, x, y);
        addTask(moveToTask);
        moveToTask.start();
        return moveToTask;
    }

    /**
     * Party-wide orders collect each hero's new task in allTasks; PriestHero overrides this attack
     * variant.
     */
    public void partyOrderedAttack(NPCCharacter target, Array<ACharacterTask> allTasks) {
        final AttackTask task = attack(target);
        allTasks.add(task);
    }

    public void partyOrderedHarvest(NPCCharacter target, Array<ACharacterTask> allTasks) {
        final HarvestTask task = harvest(target);
        allTasks.add(task);
    }

    public void removeAllTasks() {
        tasks.clear();
    }

    @Override
    public void render(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        super.render(batch);
    }

    @Override
    public void reset() {
        super.reset();
    }

    public ReviveTask reviveComrade(HeroCharacter comrade) {
        removeAllTasks();
        ReviveTask task = new ReviveTask();
        task.create(this, comrade);
        this.addTask(task);
        task.start();
        return task;
    }

    public void setNewLevel(int level) {
        // Only heroes below level 5 are healed to the new maximum; from level 5 on, hp keeps its
        // current value when max HP changes.
        maxHP = getMaxHP(level);
        if (level < 5f) {
            hp = maxHP;
        }
    }

    @Override
    public void tick(float delta) {
        super.tick(delta);
    }

    public TravelToTask travelTo(Vector2 targetPoint) {
        removeAllTasks();
        TravelToTask travelTo = new TravelToTask();
        travelTo.create(this, targetPoint.x, targetPoint.y);
        addTask(travelTo);
        travelTo.start();
        return travelTo;
    }

    /**
     * One display row for the stats screen: originalValue is the figure without equipment,
     * finalValue the figure with it, post is a unit suffix, and integer marks whole-number values.
     */
    public static class HeroStat {
        public String name;
        public float originalValue;
        public float finalValue;
        public boolean integer = false;
        public String post = "";

        public static HeroStat make(String name, float original, float finalValue, String post) {
            HeroStat heroStat = new HeroStat();
            heroStat.name = name;
            heroStat.originalValue = original;
            heroStat.finalValue = finalValue;
            heroStat.post = post;

            return heroStat;
        }

        public static HeroStat make(String name, float original, float finalValue) {
            HeroStat heroStat = new HeroStat();
            heroStat.name = name;
            heroStat.originalValue = original;
            heroStat.finalValue = finalValue;

            return heroStat;
        }

        /**
         * Sets both values to the same integer, because a value such as the level has no equipment
         * bonus.
         */
        public static HeroStat makeInt(String name, int finalValue) {
            HeroStat heroStat = new HeroStat();
            heroStat.name = name;
            heroStat.integer = true;
            heroStat.originalValue = finalValue;
            heroStat.finalValue = finalValue;

            return heroStat;
        }
    }
}
