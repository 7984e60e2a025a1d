/*
 * A tappable treasure chest on the map that animates in, waits on a countdown, and then either
 * expires or is opened by a tap to scatter loot. A State machine drives it: spawn() puts it in
 * SPAWNING and rolls its size and lifetime, act advances the animation progress held in alpha and
 * switches states, and render reads the transparency, scale and offset that act computes. onTap is
 * honoured only in IDLE, where it switches to OPENING and calls dropLoot, which creates LootEntity
 * objects at the chest position. create must run before spawn or onTap, because both post sounds
 * through the audio object it registers.
 */
package com.dralevia.idlequest.logic.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.audio.AKGameObject;
import com.dralevia.idlequest.events.list.ChestCollectedEvent;
import com.dralevia.idlequest.events.list.ChestSpawnedEvent;
import com.dralevia.idlequest.logic.data.LootDropPackage;
import com.dralevia.idlequest.logic.drawables.IMapDrawable;
import com.dralevia.idlequest.logic.utils.Currency;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

public class ChestEntity extends SimpleEntity implements IMapDrawable, TappableEntity {

    /**
     * Tint for the lifetime bar drawn above an idle chest. It is static, so every chest shares
     * this one Color object.
     */
    public static Color healthBarColor = new Color( Color.valueOf("3c3c3c88") );

    private State state;
    private float transparency = 1f;
    /**
     * Progress from 0 to 1 of the current animation phase. Each phase advances it at 5 per second,
     * so a phase lasts 0.2 s, and it is reset to 0 on each state change.
     */
    private float alpha;
    private TextureRegion region;
    private float scale = 1;
    /**
     * Base size in world units. The sprite is drawn at 80% of it and the tap radius equals it.
     * Values of 1.5 or more come only from the rare roll in spawn, and they add a gem in dropLoot.
     */
    private float targetSize = 1f;
    private Vector2 offset = new Vector2();
    private Vector2 finalPos = new Vector2();

    // chest timer
    private float totalLife = 10;
    /**
     * Seconds left before an idle chest starts DESTROYING. spawn fills it from totalLife, and
     * render turns life / totalLife into the bar width.
     */
    private float life;

    private AKGameObject akGameObject;

    // loot overrides
    private String itemOverride = null;
    private Currency currencyOverride = null;
    /**
     * The extra currency drop needs both currencyOverride and a positive count. reset clears all
     * three overrides.
     */
    private int currencyCountOverride = 0;

    public ChestEntity() {
        alpha = 0;
    }

    public void setItemOverride(String itemOverride) {
        this.itemOverride = itemOverride;
    }

    public void setCurrencyCountOverride(int currencyCountOverride) {
        this.currencyCountOverride = currencyCountOverride;
    }

    public void setCurrencyOverride(Currency currencyOverride) {
        this.currencyOverride = currencyOverride;
    }

    enum State {
        SPAWNING, IDLE, OPENING, DESTROYING
    }

    @Override
    public void act(float delta) {
        // Pop-in: opacity is full by alpha 0.5, scale follows swingOut, and the offset gives a
        // small hop that peaks at 0.3 units mid-phase.
        if(state == State.SPAWNING) {
            alpha += delta * 5;
            if(alpha > 1) {
                alpha = 1;
            }
            transparency = MathUtils.clamp(2 * alpha, 0, 1);
            scale = Interpolation.swingOut.apply(alpha);
            offset.y = 0.3f * (float) Math.sin(alpha * MathUtils.PI);
            // swingOut overshoots past 1 near the end, and the overshoot is doubled to exaggerate
            // the bounce, so a scale of 1.1 becomes 1.2.
            if(scale > 1) {
                scale = (1 + 2 * (scale - 1));
            }
            if(alpha >= 1) {
                alpha = 0;
                state = State.IDLE;
            }
        } else if(state == State.IDLE) {
            life -= delta;

            if(life <= 0) {
                life = 0;
                state = State.DESTROYING;
            }

        } else if(state == State.DESTROYING) {
            // Expiry: the chest swells by up to 30% and hops. It stays opaque until alpha 0.5,
            // then fades to 0, and is removed once alpha passes 1.
            alpha += delta * 5;
            if(alpha > 1) {
                alpha = 0;
                remove();
            } else {
                scale = 1 + 0.3f * (float) Math.sin(alpha * MathUtils.PI);
                offset.y = 0.3f * (float) Math.sin(alpha * MathUtils.PI);
                transparency = MathUtils.clamp(2 * (1 - alpha), 0, 1);
            }
        } else if (state == State.OPENING) {
            // Same swell, hop and fade as DESTROYING, and the chest is likewise removed once alpha
            // passes 1.
            alpha += delta * 5;
            scale = 1 + 0.3f * (float) Math.sin(alpha * MathUtils.PI);
            offset.y = 0.3f * (float) Math.sin(alpha * MathUtils.PI);
            transparency = MathUtils.clamp(2 * (1 - alpha), 0, 1);
            if(alpha > 1) {
                alpha = 0;
                remove();
            }
        }

    }

    @Override
    public void create() {
        akGameObject = API.Instance().Audio.obtainAndRegisterAKGameObject("chest");
    }

    @Override
    public boolean hit(float x, float y) {

        // The tap test is a circle of radius targetSize around position, so larger chests are
        // easier to tap.
        if(position.dst(x, y) < (targetSize * 1f)) {
            return true;
        }

        return false;
    }

    @Override
    public void onTap() {

        // Only an idle chest opens. Taps during spawning, opening or expiry are ignored, so loot
        // drops at most once per spawn.
        boolean shouldOpenChest = (state == State.IDLE);
        if(shouldOpenChest) {

            state = State.OPENING;
            alpha = 0;
            offset.setZero();
            region = API.Instance().Resources.getRegion("game/common_chest_open");

            // sound
            akGameObject.updatePosition(position.x, position.y, 0);
            API.Instance().Audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.CHEST_OPEN);

            dropLoot();

            API.Instance().Events.quickFire(ChestCollectedEvent.class);
        }

    }

    private void dropLoot() {
        // The coin count grows 5% for every 0.8 of maxArea, is clamped to 3..10 and then tripled.
        // For example, maxArea 8 gives 2 * 1.05^11 ≈ 3.42, which truncates to 3 and becomes 9
        // coins; the bonus adds 1 to 4, and double drop turns that into 20 to 26.
        int currencyDrop = (int) (2 * Math.pow(1.05f, API.Instance().SaveData.get().maxArea / 0.8f + 1) - 0);
        if(currencyDrop < 3) {
            currencyDrop = 3;
        }

        if(currencyDrop > 10) {
            currencyDrop = 10;
        }

        currencyDrop *= 3;

        // bonus coins past the early areas
        if(API.Instance().SaveData.get().maxArea > 4) {
            currencyDrop += MathUtils.random(1, 4);
        }
        if(API.Instance().SaveData.isDoubleDropEnabled()) {
            currencyDrop *= 2;
        }

        API.Instance().Effects.flyText("" +currencyDrop, Color.valueOf("#ffc000"), position.x, position.y);

        // One LootEntity per coin, each worth 1. Coin i gets a random delay of up to i * 5 ms, so
        // a pile of 20 coins staggers over at most about 0.1 s, and the first coin always appears
        // at once.
        for(int i = 0; i < currencyDrop; i++) {
            LootEntity lootEntity = API.Instance().EntitySystem.createEntity(LootEntity.class);
            lootEntity.setCurrencyValue(Currency.COINS, 1);
            lootEntity.setDelay(MathUtils.random(0f, i * (0.005f)));
            if(i == 0) {
                lootEntity.setDelay(0);
            }
            lootEntity.setDropLocation(position);
        }

        // item override
        if(itemOverride != null) {
            LootEntity lootEntity = API.Instance().EntitySystem.createEntity(LootEntity.class);
            LootDropPackage.ItemInstance itemInstance = new LootDropPackage.ItemInstance();
            itemInstance.setId(itemOverride);
            itemInstance.setLevel(0);
            lootEntity.setItem(itemInstance);
            lootEntity.setDelay(0);
            lootEntity.setDropLocation(position);
        }

        // currency override
        if(currencyCountOverride > 0 && currencyOverride != null) {
            LootEntity lootEntity = API.Instance().EntitySystem.createEntity(LootEntity.class);
            lootEntity.setCurrencyValue(currencyOverride, currencyCountOverride);
            lootEntity.setDelay(0);
            lootEntity.setDropLocation(position);
        }

        // Large chests from the rare spawn roll add one gem, which is a rare gem about 20% of the
        // time.
        if(targetSize >= 1.5f) {
            Currency selectedCurrency = Currency.BASIC_GEM;
            boolean shouldRareGem = Math.random() > 0.8f;
            if(shouldRareGem) {
                selectedCurrency = Currency.RARE_GEM;
            }

            LootEntity lootEntity = API.Instance().EntitySystem.createEntity(LootEntity.class);
            lootEntity.setCurrencyValue(selectedCurrency, 1);
            lootEntity.setDelay(0);
            lootEntity.setDropLocation(position);
        }
    }

    @Override
    public void render(PolygonSpriteBatchMultiTextureMULTIBIND spriteBatch) {


        // A pooled Color carries the current transparency as the tint, so fading needs no new
        // Color each frame. It is freed after the draw.
        Color color = Pools.obtain(Color.class);
        color.set(Color.WHITE);
        color.a = transparency;
        spriteBatch.setColor(color);


        // draw the chest
        finalPos.set(position);
        finalPos.add(offset);

        // Sprite height follows the texture's aspect ratio. Scaling happens about the sprite
        // centre because the origin is half the size.
        float ratio = (float) region.getRegionHeight() / region.getRegionWidth();
        float size = targetSize * 0.8f;

        float sizeY = size * ratio;
        spriteBatch.draw(region, finalPos.x, finalPos.y, size/2f, sizeY/2f, size, sizeY, scale, scale, 0f);

        Pools.free(color);



        if(state == State.IDLE) {
            spriteBatch.setColor(healthBarColor);

            float percentages = MathUtils.clamp(life / totalLife, 0, 1);

            // A full bar is 0.9 wide, and placing its left edge at the centre minus 0.45 centres a
            // full bar over the chest; as life drops, the bar shrinks from the right. With 5 of 10
            // s left it is 0.45 wide, drawn 0.2 above the unscaled sprite top.
            float barWidth = 0.9f * percentages;
            TextureRegion textureRegion = API.Instance().Resources.getRegion("game/white");
            spriteBatch.draw(textureRegion, finalPos.x - 0.45f + size / 2f, finalPos.y + sizeY + 0.2f, barWidth, 0.15f);
        }

        // Restores a white tint so later draws on the same batch are not tinted by this chest.
        spriteBatch.setColor(Color.WHITE);


    }


    @Override
    public void reset() {
        // Resets only the animation state and the loot overrides. Size, lifetime and sprite are
        // set by spawn.
        state = State.SPAWNING;
        alpha = 0;
        offset.setZero();

        itemOverride = null;
        currencyOverride = null;
        currencyCountOverride = 0;
    }

    /**
     * Position must be set and create must have run, because both the spawn event and the appear
     * sound use them.
     */
    public void spawn() {
        transparency = 0;
        scale = 0;
        state = State.SPAWNING;
        alpha = 0;
        region = API.Instance().Resources.getRegion("game/common_chest_closed");

        totalLife = 10;
        life = totalLife;

        targetSize = MathUtils.random(0.9f, 1.2f);

        // About 1 chest in 100 rolls a large size of 1.5 to 2.5, which also makes it drop a gem
        // when opened.
        boolean rareOne = Math.random() > 0.99f;
        if(rareOne) {
            targetSize = MathUtils.random(1.5f, 2.5f);
        }

        ChestSpawnedEvent chestSpawnedEvent = API.Instance().Events.obtainFreeEvent(ChestSpawnedEvent.class);
        chestSpawnedEvent.setPosition(position);
        chestSpawnedEvent.setEntity(this);
        API.Instance().Events.fireEvent(chestSpawnedEvent);

        // sound
        akGameObject.updatePosition(position.x, position.y, 0);
        API.Instance().Audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.CHEST_APPEAR);
    }
}
