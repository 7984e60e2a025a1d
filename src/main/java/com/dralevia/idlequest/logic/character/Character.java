package com.dralevia.idlequest.logic.character;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.Pool;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.AKGameObject;
import com.dralevia.idlequest.events.list.CharacterDeathEvent;
import com.dralevia.idlequest.events.list.HeroReviveEvent;
import com.dralevia.idlequest.logic.behaviours.ACharacterTask;
import com.dralevia.idlequest.logic.data.LootDropPackage;
import com.dralevia.idlequest.logic.drawables.IMapDrawable;
import com.dralevia.idlequest.logic.heroes.Stat;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

import lombok.Data;
import lombok.Getter;

/**
 * A hero or NPC on the map: position, health, the task queue it runs, and how it is drawn.
 */
public abstract class Character implements IMapDrawable, Pool.Poolable {
    private static final float GRAVITY = 40f;
    private static final float PROBE = 0.05f;
    private static final Array<Character> around = new Array<>();

    public enum Engagement {
        MELEE,
        RANGED
    }

    @Data
    public static class CharacterState {
        private CharacterFacing facing = CharacterFacing.FRONT;
        private boolean moving;
    }

    protected final Vector2 pos = new Vector2();
    @Getter
    protected String id;
    @Getter
    protected float hp;
    protected float maxHP;
    protected float power;
    protected float speed;
    protected float initialScale = 1f;
    /** Seconds until the next hit; it stops at exactly 0. */
    protected float attackCooldown;
    protected Engagement engagementType = Engagement.MELEE;
    protected CharacterOutfit characterOutfit;
    protected CharacterState characterState = new CharacterState();
    @Getter
    protected Array<ACharacterTask> tasks = new Array<>();
    @Getter
    protected AKGameObject akGameObject;
    /** Damage taken per attacker. */
    protected ObjectFloatMap<Character> irritationMap = new ObjectFloatMap<>();
    protected Character mostHatedCharacter;
    @Getter
    private final HeatMap heatMap = new HeatMap();

    private final Array<ACharacterTask> tickTasks = new Array<>();
    private final ObjectFloatMap<Stat> stats = new ObjectFloatMap<>();
    private final Vector2 chargeOffset = new Vector2();
    private final Vector2 step = new Vector2();
    private float jumpHeight, jumpSpeed;
    private String emoji;
    private float emojiTime, autoHealTime;

    public Character() {
        akGameObject = API.Instance().Audio.obtainAndRegisterAKGameObject(getClass().getSimpleName());
    }

    /**
     * Deals the character's hit to target when it is in range and the cooldown allows; called by
     * attack tasks every step.
     */
    public abstract void executeDamageLogic(Character target);

    /**
     * Paints where this character wants to stand around a chased position into its heat map.
     */
    public abstract void chasingInterests(Vector2 entityPos, float weightModifier);

    /**
     * What the character drops on death, or null.
     */
    public abstract LootDropPackage getLootPackage();

    public void initValues() {
        attackCooldown = 0;
        irritationMap.clear();
        mostHatedCharacter = null;
        jumpHeight = jumpSpeed = 0;
        chargeOffset.setZero();
        emoji = null;
    }

    /**
     * Starts the character's own behaviours once it stands on the map.
     */
    public void initBehaviours() {
    }

    public void tick(float delta) {
        attackCooldown = Math.max(0, attackCooldown - delta);

        if (jumpHeight > 0 || jumpSpeed > 0) {
            jumpHeight += jumpSpeed * delta;
            jumpSpeed -= GRAVITY * delta;
            if (jumpHeight <= 0) jumpHeight = jumpSpeed = 0;
        }
        chargeOffset.scl(Math.max(0, 1 - 8 * delta));
        if (emoji != null && (emojiTime -= delta) <= 0) emoji = null;
        akGameObject.updatePosition(pos.x, pos.y, 0);

        // Completed tasks stay listed for one step so their state can still be read.
        for (int i = tasks.size - 1; i >= 0; i--) {
            if (tasks.get(i).isComplete()) tasks.removeIndex(i);
        }
        characterState.setMoving(false);
        if (isDead()) {
            for (int i = 0; i < tasks.size; i++) tasks.get(i).kill();
            return;
        }

        float autoHeal = getStat(Stat.AUTO_HEAL);
        if (autoHeal > 0 && hp < maxHP && (autoHealTime += delta) >= 1) {
            autoHealTime = 0;
            heal(autoHeal, this);
        }

        // A snapshot, as tasks add, kill and replace tasks while they run.
        tickTasks.clear();
        tickTasks.addAll(tasks);
        for (int i = 0; i < tickTasks.size; i++) {
            ACharacterTask task = tickTasks.get(i);
            if (!task.isComplete()) task.tick(delta);
        }
    }

    public void addTask(ACharacterTask task) {
        tasks.add(task);
    }

    /**
     * Binds the task to this character, queues it and starts it.
     */
    public void quickStartTask(ACharacterTask task) {
        task.create(this);
        addTask(task);
        task.start();
    }

    /**
     * A task this character listens to (see ACharacterTask.registerTelegraph) has finished.
     */
    public void incomingMessage(ACharacterTask task, Object decorator) {
    }

    /**
     * Moves one step straight towards the point; true once there.
     */
    public boolean moveTowards(float x, float y, float delta) {
        step.set(x - pos.x, y - pos.y);
        float length = step.len();
        if (length != 0) face(x);
        if (length <= speed * delta) {
            pos.set(x, y);
            return true;
        }
        pos.add(step.scl(speed * delta / length));
        characterState.setMoving(true);
        return false;
    }

    /**
     * One step towards a good spot near a chased position: up the heat map that chasingInterests
     * paints (allies close by push away, so they spread around the target; others are walked
     * past, as their push would wall the way), or straight at it while the target's own interests
     * do not reach here.
     */
    public void chase(Vector2 target, float delta) {
        heatMap.clear();
        chasingInterests(target, delta);
        boolean pulled = heatMap.valueAt(pos.x, pos.y) != 0;
        boolean npc = this instanceof NPCCharacter;
        for (Character c : API.Instance().World.getCharactersAround(pos.x, pos.y, 1, around)) {
            if (c != this && !c.isDead() && c instanceof NPCCharacter == npc) {
                reportInterestPoint(c.pos.x, c.pos.y, -0.5f, 0.5f);
            }
        }

        float value = heatMap.valueAt(pos.x, pos.y);
        step.set(heatMap.valueAt(pos.x + PROBE, pos.y) - heatMap.valueAt(pos.x - PROBE, pos.y),
                heatMap.valueAt(pos.x, pos.y + PROBE) - heatMap.valueAt(pos.x, pos.y - PROBE));
        if (!pulled) {
            moveTowards(target.x, target.y, delta);
        } else if (step.isZero()) {
            // a balanced spot that is not wanted: a nudge breaks the tie
            pos.add(MathUtils.random(-0.01f, 0.01f), MathUtils.random(-0.01f, 0.01f));
        } else {
            step.nor().scl(speed * delta);
            // Steps only while they improve, so the character settles on the best spot.
            if (heatMap.valueAt(pos.x + step.x, pos.y + step.y) > value) {
                pos.add(step);
                characterState.setMoving(true);
            }
        }
        if (target.x != pos.x) face(target.x);
    }

    public void reportInterestPoint(float x, float y, float weight, float radius) {
        heatMap.addPoint(x, y, weight, radius);
    }

    public void paintTorusAround(Vector2 center, float radius, float weight) {
        heatMap.addTorus(center.x, center.y, radius, weight);
    }

    public void damage(float amount, Character damager) {
        if (isDead()) return;
        // Defense cuts damage by DEF / (100 + DEF): 100 DEF halves it.
        float dealt = amount * 100 / (100 + getStat(Stat.DEFENSE));
        hp = Math.max(0, hp - dealt);
        API.Instance().Effects.flyText(this, -dealt, pos.x, pos.y + initialScale);
        reportDamage(dealt, damager);
        if (hp == 0) initiateDeath();
    }

    public void heal(float amount, Character healer) {
        if (isDead() || hp >= maxHP) return;
        float healed = Math.min(amount, maxHP - hp);
        hp += healed;
        API.Instance().Effects.flyText(this, healed, pos.x, pos.y + initialScale);
    }

    /**
     * Adds the damage to the damager's irritation; the most irritating living one is most hated.
     */
    protected void reportDamage(float damage, Character damagerCharacter) {
        if (damagerCharacter == null) return;
        irritationMap.getAndIncrement(damagerCharacter, 0, damage);
        if (mostHatedCharacter == null || mostHatedCharacter.isDead()
                || irritationMap.get(damagerCharacter, 0) > irritationMap.get(mostHatedCharacter, 0)) {
            mostHatedCharacter = damagerCharacter;
        }
    }

    /**
     * Stops every task, drops the loot and tells everyone of the death.
     */
    protected void initiateDeath() {
        hp = 0;
        for (int i = 0; i < tasks.size; i++) tasks.get(i).kill();
        LootDropPackage loot = getLootPackage();
        if (loot != null) loot.generateEntities(pos);

        CharacterDeathEvent event = API.Instance().Events.obtainFreeEvent(CharacterDeathEvent.class);
        event.character = this;
        event.isNPC = this instanceof NPCCharacter;
        event.name = id;
        API.Instance().Events.fireEvent(event);
    }

    /**
     * Brings the character back with the given share of its max HP and fresh behaviours; a hero's
     * return is announced.
     */
    public void revive(float hpShare) {
        tasks.clear();
        initValues();
        hp = Math.max(1, maxHP * hpShare);
        initBehaviours();
        if (!(this instanceof NPCCharacter)) {
            HeroReviveEvent event = API.Instance().Events.obtainFreeEvent(HeroReviveEvent.class);
            event.heroId = id;
            API.Instance().Events.fireEvent(event);
        }
    }

    public boolean isDead() {
        return hp <= 0;
    }

    /**
     * Launches the character up; it falls back under gravity.
     */
    public void jump(float intensity) {
        jumpSpeed = intensity;
        jumpHeight = Math.max(jumpHeight, 0.001f);
    }

    /**
     * A short lunge from one point towards another that springs back; drawing only.
     */
    public void chargeTowards(Vector2 from, Vector2 to, float intensity) {
        chargeOffset.set(to).sub(from).nor().scl(intensity * 0.02f);
    }

    /**
     * Shows the atlas region "game/" + name over the head for two seconds.
     */
    public void showEmoji(String name) {
        emoji = name;
        emojiTime = 2f;
    }

    /**
     * Sum of the stat over what the character wears.
     */
    public float getStat(Stat stat) {
        stats.clear();
        equipStatsPass(stats);
        return stats.get(stat, 0);
    }

    /**
     * Adds the stats of the character's equipment into the map; plain characters wear none.
     */
    public void equipStatsPass(ObjectFloatMap<Stat> stats) {
    }

    public float getPower() {
        return power;
    }

    public Vector2 getPosVector() {
        return pos;
    }

    @Override
    public Vector2 getPosition() {
        return pos;
    }

    public void setPosition(float x, float y) {
        pos.set(x, y);
    }

    public void setId(String id) {
        this.id = id;
    }

    private void face(float x) {
        characterState.setFacing(x < pos.x ? CharacterFacing.LEFT : CharacterFacing.RIGHT);
    }

    /**
     * Draws the outfit centred on the feet position, lying and grey when dead.
     */
    @Override
    public void render(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        if (characterOutfit == null) return;
        TextureRegion region = API.Instance().Resources.getRegion(characterOutfit.getOutfit(CharacterSlotType.BODY));
        float w = initialScale, h = w * region.getRegionHeight() / region.getRegionWidth();
        float x = pos.x - w / 2 + chargeOffset.x, y = pos.y + jumpHeight + chargeOffset.y;
        boolean mirrored = characterState.getFacing() == CharacterFacing.LEFT;
        batch.setColor(isDead() ? Color.GRAY : Color.WHITE);
        batch.draw(region, x, y, w / 2, 0, w, h, mirrored ? -1 : 1, 1, isDead() ? 90 : 0);
        batch.setColor(Color.WHITE);
        if (emoji != null) {
            batch.draw(API.Instance().Resources.getRegion("game/" + emoji), pos.x - 0.2f, y + h + 0.1f, 0.4f, 0.4f);
        }
    }

    @Override
    public void reset() {
        tasks.clear();
        initValues();
        pos.setZero();
        hp = 0;
        characterState.setFacing(CharacterFacing.FRONT);
    }
}
