/*
 * Defines a melee non-player character that runs behaviour tasks and changes them as it takes
 * damage and builds up irritation. load copies stats from NPCData and initBehaviours applies the
 * data's aggro mode, then initNormalOperations starts the default tasks: a search task for
 * aggressive NPCs plus any tasks named in the data. Neutral NPCs turn on whoever damages them, and
 * any task message from an attack or search task sends the NPC back to its default tasks. Each
 * tick, a non-peaceful NPC may retarget to its most hated character. The shared tasks list is
 * rebuilt this way at every switch.
 */
package com.dralevia.idlequest.logic.character;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.behaviours.ACharacterTask;
import com.dralevia.idlequest.logic.behaviours.AttackTask;
import com.dralevia.idlequest.logic.behaviours.SearchAndDestroyTask;
import com.dralevia.idlequest.logic.data.LootDropPackage;
import com.dralevia.idlequest.logic.data.NPCData;

public class NPCCharacter extends Character {

    /**
     * Spawn position, copied in initBehaviours; Vector2.set copies the values, so later movement
     * does not change it.
     */
    private Vector2 initialPos = new Vector2();
    private int areaIndex;

    public enum AggroMode {
        PEACEFUL,
        NEUTRAL,
        AGGRESSIVE
    }

    private enum State {
        IDLE,
        PISSED
    }

    protected NPCData dataRef;
    protected AggroMode aggroMode;

    private int level;

    /**
     * Only neutral NPCs react here. It runs only if the NPC is alive and has no unfinished
     * AttackTask, so repeated hits do not restart the attack. Killing the old tasks first leaves
     * the new attack as the only live task; the task is set up, then added to the list, then
     * started.
     */
    @Override
    protected void reportDamage(float damage, Character damagerCharacter) {
        super.reportDamage(damage, damagerCharacter);
        if(aggroMode == AggroMode.NEUTRAL) {
            if(!isBusyWith(AttackTask.class)) {
                if(!isDead()) {
                    this.killExistingTasks();
                    AttackTask attackTask = new AttackTask();
                    attackTask.create(this, damagerCharacter);
                    attackTask.registerTelegraph(this);
                    tasks.add(attackTask);
                    attackTask.start();
                }
            }
        }
    }

    /**
     * Matches the exact class through getClass().equals, so a subclass of taskType does not count.
     * Completed tasks are ignored.
     */
    private boolean isBusyWith(Class<? extends ACharacterTask> taskType) {
        for (int i = 0; i < tasks.size; i++) {
            ACharacterTask task = tasks.get(i);
            if(task.getClass().equals(taskType)) {
                if(!task.isComplete()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks every task killed but leaves it in the list, so callers that check tasks must skip
     * completed ones.
     */
    private void killExistingTasks() {
        for (int i = 0; i < tasks.size; i++) {
            ACharacterTask task = tasks.get(i);
            task.kill();
        }
    }

    /**
     * Sets hp to the data's full hp, then initValues. The aggro mode reset there is replaced by
     * the data's mode later, in initBehaviours.
     */
    public void load(NPCData dataRef) {
        maxHP = dataRef.hp;
        this.dataRef = dataRef;

        characterOutfit = dataRef.getOutfit();

        initialScale = dataRef.scale;
        hp = maxHP;

        power = dataRef.dp;

        initValues();
    }

    @Override
    public void initValues() {
        super.initValues();
        speed = 1.5f;
        engagementType = Engagement.MELEE;
        // Neutral is only the starting value until initBehaviours reads dataRef.aggroMode, so
        // dataRef must be loaded before that call.
        aggroMode = AggroMode.NEUTRAL;
    }

    /**
     * The decorator is not used here. Any message from an AttackTask or SearchAndDestroyTask,
     * whatever its content, drops the current tasks and restarts the default ones.
     */
    @Override
    public void incomingMessage(ACharacterTask task, Object decorator) {
        super.incomingMessage(task, decorator);
        if(task instanceof AttackTask) {
            initNormalOperations();
        }
        if(task instanceof SearchAndDestroyTask) {
            initNormalOperations();
        }
    }

    @Override
    public void initBehaviours() {
        super.initBehaviours();
        initialPos.set(getPosVector());

        aggroMode = dataRef.aggroMode;
        initNormalOperations();
    }

    /**
     * Kills everything first so a restart never leaves two copies of the default tasks running.
     * Only the search task registers this NPC for messages.
     */
    private void initNormalOperations (){
        killExistingTasks();
        if(aggroMode == AggroMode.AGGRESSIVE) {
            SearchAndDestroyTask searchAndDestroyTask = new SearchAndDestroyTask();
            searchAndDestroyTask.setRange(getAggroRange());
            searchAndDestroyTask.registerTelegraph(this);
            quickStartTask(searchAndDestroyTask);
        }

        if(!dataRef.getTaskNames().isEmpty()) {
            Array<String> taskNames = dataRef.getTaskNames();
            for (int i = 0; i < taskNames.size; i++) {
                String taskname = dataRef.getTaskNames().get(i);
                try {
                    // A task name is a simple class name in the behaviours package. A name that
                    // cannot be found or instantiated is printed and skipped, and the remaining
                    // names still start.
                    ACharacterTask task = (ACharacterTask) ClassReflection.newInstance(ClassReflection.forName("com.dralevia.idlequest.logic.behaviours." + taskname));
                    quickStartTask(task);
                } catch (ReflectionException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Melee range for the search task; RangedNPCCharacter widens it.
     */
    protected float getAggroRange() {
        return 2.5f;
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Starts at 0, so the first retarget check passes at once.
     */
    private long lastIrritationSwap = 0;
    @Override
    public void tick(float delta) {
        super.tick(delta);

        Character targetCharacter = null;
        // The loop overwrites on each match, so the character of the last unfinished task in the
        // list wins.
        for(int i = 0; i < tasks.size; i++) {
            ACharacterTask task = tasks.get(i);
            if(!task.isComplete()) {
                targetCharacter = task.getCharacter();
            }
        }

        if(aggroMode != AggroMode.PEACEFUL) {
            long passed = TimeUtils.millis() - lastIrritationSwap;

            // Retargets at most once every 300 ms, and only when the most hated character is alive
            // and its irritation is more than 1.2 times the current one's. Example: at 10 for the
            // current one, 12.5 switches and 11.9 does not. A current character with no map entry
            // counts as 0, so any positive irritation switches.
            if (targetCharacter != null && mostHatedCharacter != null) {
                if (passed > 300) {
                    if (!mostHatedCharacter.isDead()) {
                        float targetIrritationLevel = irritationMap.get(targetCharacter, 0f);
                        float mostHatedIrritationLevel = irritationMap.get(mostHatedCharacter, 0f);

                        if (mostHatedIrritationLevel > targetIrritationLevel * 1.2f) {
                            lastIrritationSwap = TimeUtils.millis();
                            killExistingTasks();
                            AttackTask attackTask = new AttackTask();
                            attackTask.create(this, mostHatedCharacter);
                            attackTask.registerTelegraph(this);
                            tasks.add(attackTask);
                            attackTask.start();
                        }
                    }
                }
            }
        }
    }

    public AggroMode getAggroMode() {
        return aggroMode;
    }

    /**
     * Hits only within 1.1 units and only when attackCooldown is exactly 0. The new cooldown is
     * 0.5 plus a random value from -0.1 to 0.2, so it falls between 0.4 and 0.7. The hit is
     * followed by a charge toward the target.
     */
    @Override
    public void executeDamageLogic(Character targetCharacter) {
        if(pos.dst(targetCharacter.getPosition()) < 1.1f){
            if(attackCooldown == 0) {
                targetCharacter.damage(getPower(), this);
                attackCooldown = 0.5f + MathUtils.random(-0.1f, 0.2f);

                chargeTowards(pos, targetCharacter.getPosVector(), 9f);
            }
        }
    }

    @Override
    public void chasingInterests(Vector2 entityPos, float gameTimeDelta) {
        reportInterestPoint(entityPos.x, entityPos.y, -2, 0.8f);
        paintTorusAround(entityPos, 1f, gameTimeDelta);
    }

    public Vector2 getInitialPos() {
        return initialPos;
    }

    /**
     * Looks up the data through the API by id rather than through dataRef. The roll takes this
     * NPC's level.
     */
    @Override
    public LootDropPackage getLootPackage() {
        NPCData npcData = API.Instance().GameData.getNPCData(id);

        return npcData.getLootDrop().rollDice(level);
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
