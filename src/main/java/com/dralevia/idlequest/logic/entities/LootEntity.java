/*
 * A single loot pickup (a coin, gem or item) that pops out of a drop point, rests briefly and then
 * flies to a random hero, who collects it. A creator calls setCurrencyValue or setItem, optionally
 * setDelay, and then setDropLocation, which starts the DROPPING state. act then runs DROPPING,
 * IDLE and COLLECTING in turn, using alpha as the progress of each. On arrival it fires a
 * collect-item command if an item is set, otherwise a collect-currency command for costDrop, and
 * removes itself.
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
import com.dralevia.idlequest.audio.IWwiseController;
import com.dralevia.idlequest.events.list.CollectCurrencyCommand;
import com.dralevia.idlequest.events.list.CollectItemCommand;
import com.dralevia.idlequest.logic.data.LootDropPackage;
import com.dralevia.idlequest.logic.drawables.IMapDrawable;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.logic.utils.Cost;
import com.dralevia.idlequest.logic.utils.Currency;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;
import com.dralevia.idlequest.utils.MiscUtils;

public class LootEntity extends SimpleEntity implements IMapDrawable {

    /**
     * Shared by every LootEntity. getPosition and render overwrite it, so a vector returned by
     * getPosition changes on the next such call from any loot.
     */
    private static Vector2 finalPos = new Vector2();
    /**
     * Displacement from the drop arc. It is kept apart from position until the drop ends, then
     * folded into it.
     */
    private Vector2 offsetPosition = new Vector2();

    /**
     * Launch velocity for the drop arc. It is rolled in create and pulled down by gravity in act.
     */
    private Vector2 speed;

    private State state;
    private float alpha = 0;
    private float scale;

    private float idleWait;
    private String item;
    private int itemLevel;
    private HeroCharacter collectTarget;
    private Vector2 collectStart;
    private float transparency = 1f;
    TextureRegion region;
    private Cost costDrop = new Cost(Currency.COINS, 0);
    /**
     * Seconds before the entity acts or draws. It counts down every frame, and while it is
     * positive act returns early and render skips.
     */
    private float delay;
    protected final AKGameObject akGameObject;
    {
        // Runs before the constructor body, so each instance registers its own audio object once,
        // at construction.
        akGameObject = API.Instance().Audio.obtainAndRegisterAKGameObject("loot entity");
    }

    public void onDropStart() {
        API.Instance().Audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.LOOT_DROPPED);
    }
    private void onDropEnd() {

    }

    private void onCollectStart() {
        API.Instance().Audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.LOOT_COLLECTED);
    }


    private void onCollectEnd() {

    }

    enum State {
        IDLE, DROPPING, COLLECTING
    }

    public LootEntity() {
        speed = new Vector2();
        collectStart = new Vector2();

        alpha = 0;
        delay = MathUtils.random(0f, 1.5f);
    }

    @Override
    public void act(float delta) {
        delay -= delta;

        if(delay > 0) {
            return;
        }

        // state stays null until setDropLocation, so an entity with no drop location only counts
        // down its delay.
        if(this.state == State.DROPPING) {
            // alpha is 0 only on the first active drop frame, so the drop sound plays once.
            if(alpha == 0) {
                onDropStart();
            }
            alpha += delta * 2.0f;
            if(alpha >= 1) {
                state = State.IDLE;
                alpha = 0;
                position.add(offsetPosition);
                offsetPosition.setZero();
                idleWait = MathUtils.random(1f, 1.5f);
                return;
            } else {
                // The pop-in scale finishes within the first third of the 0.5 s drop and settles
                // at 1.5.
                float modifiedAlpha = MathUtils.clamp(alpha * 3, 0, 1);
                scale = Interpolation.swingOut.apply(modifiedAlpha) * 1.5f;
                // Gravity of 50 units/s² bends the mostly upward launch back down, while dampening
                // slows it.
                speed.y -= 50 * delta;

                MiscUtils.dampenVector(speed, 3, delta);

                offsetPosition.add(speed.x * delta, speed.y * delta);
            }
        }

        if (state == State.IDLE) {
            // Waits idleWait seconds, between 1 and 1.5, before flying to a hero.
            alpha += 1/idleWait * delta;
            if (alpha >= 1) {
                state = State.COLLECTING;
                alpha = 0;
                // The target hero is picked at random, and the flight starts 0.7 above the resting
                // spot.
                collectTarget = API.Instance().World.getParty().getHeroes().random();
                collectStart.set(position);
                collectStart.y += 0.7f;
                onCollectStart();
            }
        } else if (state == State.COLLECTING) {
            // The flight lasts about 0.29 s. The hero's position is read every frame, so the loot
            // follows a moving hero, arcing at most 0.9 above the line.
            alpha += delta * 3.5f;

            // parabolic arc height along the flight to the hero
            float diff = (2 * alpha) - 1;
            float arcHeight = (float) (1 - Math.pow(diff, 2));

            Vector2 targetPos = collectTarget.getPosition();
            position.x = MathUtils.lerp(collectStart.x, targetPos.x, alpha);
            position.y = MathUtils.lerp(collectStart.y, targetPos.y, alpha);

            position.y += 0.9f * arcHeight;

            float dst = position.dst(targetPos);
            // Within 0.1 of the hero, or when the distance is NaN, the flight ends at once and the
            // sprite is hidden.
            if(!(dst > 0.1f)) {
                alpha = 1;
                transparency = 0;
            }

            if(alpha >= 1) {
                if(item != null) {
                    CollectItemCommand.fire(item, itemLevel);
                } else {
                    CollectCurrencyCommand.fire(costDrop);
                }

                remove();
            }
        }
    }

    @Override
    public void create() {
        region = API.Instance().Resources.getRegion("game/small-coin-icon");
        // An item already set when create runs gives the item sprite. setItem and setCurrencyValue
        // also set region, so whichever call comes later decides the sprite.
        if (item != null) {
            region = API.Instance().GameData.getItemData(item).getGameRegion(itemLevel);
        }
        alpha = 0;
        // Launch speed is 12 to 15 at 80 to 100 degrees, which is within 10 degrees of straight
        // up.
        speed.set(MathUtils.random(12f, 15f), 0);
        speed.setAngleDeg(MathUtils.random(80, 100));
    }

    public AKGameObject getAkGameObject() {
        return akGameObject;
    }

    @Override
    public Vector2 getPosition() {
        finalPos.set(position.x + offsetPosition.x, position.y + offsetPosition.y);
        return finalPos;
    }

    @Override
    public void render(PolygonSpriteBatchMultiTextureMULTIBIND spriteBatch) {
        if(delay > 0) return;
        finalPos.set(position.x + offsetPosition.x, position.y + offsetPosition.y);

        Color color = Pools.obtain(Color.class);
        color.set(Color.WHITE);
        color.a = transparency;
        spriteBatch.setColor(color);

        // Coins are drawn 0.2 wide and other loot 0.3 wide, with height taken from the texture's
        // aspect ratio.
        float targetW = 0.3f;
        if(item == null && costDrop.getCurrency() == Currency.COINS) {
            targetW = 0.2f;
        }

        float ratio = (float) region.getRegionHeight() / region.getRegionWidth();
        spriteBatch.draw(region, finalPos.x, finalPos.y, targetW * scale, targetW * scale * ratio);

        akGameObject.updatePosition(position.x, position.y, 0);

        Pools.free(color);
    }

    @Override
    public void reset() {
        // Clears the item, so a reused entity takes the currency path unless setItem is called
        // again. setDelay can replace the new random delay.
        delay = MathUtils.random(0f, 0.5f);
        transparency = 1f;
        item = null;
        itemLevel = 0;
        collectStart.setZero();
    }

    public void setCurrencyValue(Currency currency, int val) {
        costDrop.set(currency, val);

        region = currency.getMiniRegion();
        IWwiseController audio = API.Instance().Audio;
        // Any currency other than coins uses the gem sound setting.
        if (currency.equals(Currency.COINS)) {
            audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.SET_LOOT_TO_COIN);
        } else {
            audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.SET_LOOT_TO_GEM);
        }
    }

    public void setDelay(float randomDelay) {
        delay = randomDelay;
    }

    public void setDropLocation(Vector2 dropLocation) {
        position.set(dropLocation);
        // A jitter of up to 0.1 on each axis keeps loot dropped at one point from stacking
        // exactly.
        position.add(MathUtils.random(-0.1f, 0.1f), MathUtils.random(-0.1f, 0.1f));
        this.state = State.DROPPING;
    }

    public void setItem(LootDropPackage.ItemInstance item) {
        this.item = item.getId();
        this.itemLevel = item.getLevel();

        region = API.Instance().GameData.getItemData(this.item).getGameRegion(itemLevel);
        API.Instance().Audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.SET_LOOT_TO_ITEM);
    }

    @Override
    protected void remove() {
        super.remove();
    }
}
