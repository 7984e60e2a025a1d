/*
 * Runs the game's short-lived visual effects: pooled scene2d actors that move, fade or pulse,
 * Talos particle instances drawn with a custom renderer, and floating text passed on to
 * TextFlyEffects. Each spawning method obtains an actor or particle instance from a pool, adds it
 * to a tracking list and to the UI stage or effects group, and in most cases returns it. update
 * must run each frame: it advances particles and frees any tracked actor whose actions have all
 * finished. draw hands moving sprites to the world renderer, and drawAfter renders particles,
 * first moving any bound ones onto their targets.
 */
package com.dralevia.idlequest.logic.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.drawables.IMapDrawable;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;
import com.talosvfx.talos.runtime.ParticleEffectDescriptor;
import com.talosvfx.talos.runtime.ParticleEffectInstance;

public class Effects {

    /**
     * Sprites from moveSprite; draw renders them and update frees each one once its actions run
     * out.
     */
    private Array<Actor> actorList = new Array<>();
    /**
     * Actors handed out by getActor; update frees each one as soon as it has no action left.
     */
    private Array<Actor> tweenList = new Array<>();

    /**
     * Scratch vector shared by animateWarp and moveSprite; its value only holds until the next
     * call that writes it.
     */
    private Vector2 tmp = new Vector2();

    private Array<ParticleEffectInstance> effects = new Array<>();
    /**
     * Records which descriptor's pool each live instance goes back to in removeParticleEffect.
     */
    private ObjectMap<ParticleEffectInstance, ParticleEffectDescriptor> descriptorMap = new ObjectMap<>();
    private CustomParticleRenderer particleRenderer = new CustomParticleRenderer();
    /**
     * Instances that follow a drawable; drawAfter copies the drawable's position onto them each
     * frame.
     */
    private ObjectMap<ParticleEffectInstance, IMapDrawable> vfxPositionBindMap = new ObjectMap<>();

    private Array<Actor> whiteHoles = new Array<>();

    private TextFlyEffects textFlyEffects = new TextFlyEffects();

    /**
     * One pool per descriptor, created on first use by getVFXPool.
     */
    private ObjectMap<ParticleEffectDescriptor, Pool<ParticleEffectInstance>> vfxPools = new ObjectMap<>();

    public Actor addWhiteHole (float worldX, float worldY, float alpha) {
        Stage uiStage = API.Instance().getUIStage();

        // Pooled actor; removeWhiteHole or clearWhiteHoles returns it to this same pool.
        Actor vessel = Pools.get(Actor.class).obtain();

        vessel.setPosition(worldX, worldY);
        vessel.getColor().a = alpha;

        whiteHoles.add(vessel);
        uiStage.addActor(vessel);

        return vessel;
    }

    public Actor animateWarp (float worldX, float worldY, float alpha, float totalDuration) {
        Actor vessel = addWhiteHole(worldX, worldY, alpha);
        // Starts invisible so the sequence below can fade in to the requested alpha.
        vessel.getColor().a = 0;

        vessel.clearActions();
        // Fades in over the first fifth and out over the rest, then removes itself. With
        // totalDuration 1 that is 0.2 s up to alpha and 0.8 s down to 0.
        vessel.addAction(Actions.sequence(Actions.alpha(alpha, totalDuration * 0.2f), Actions.alpha(0, totalDuration * 0.8f), Actions.run(new Runnable() {
            @Override
            public void run() {
                removeWhiteHole(vessel);
            }
        })));

        return vessel;
    }

    public Actor animateWarp (Actor actor, float alpha, float totalDuration) {
        // Centre of the actor in its local space, converted to stage coordinates so the warp sits
        // over it.
        tmp.set(actor.getWidth() / 2f, actor.getHeight() / 2f);
        actor.localToStageCoordinates(tmp);
        return animateWarp(tmp.x, tmp.y, alpha, totalDuration);
    }

    public void clearWhiteHoles () {
        for (Actor actor: whiteHoles) {
            actor.clearActions();
            actor.remove();
            Pools.get(Actor.class).free(actor);
        }
        whiteHoles.clear();
    }

    public void draw (PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        if (actorList.size > 0) {
            // Walks the list from the end, the same order update uses when it removes entries.
            for (int i = actorList.size - 1; i >= 0; i--) {
                Actor actor = actorList.get(i);
                API.Instance().GameScreen.getWorldRenderer().draw(actor);
            }
        }
    }

    public void drawAfter (PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        particleRenderer.setBatch(batch);
        for (int i = 0; i < effects.size; i++) {
            // Bound effects take their target's current position just before rendering, so they
            // follow it as it moves.
            if (vfxPositionBindMap.containsKey(effects.get(i))) {
                IMapDrawable mapDrawable =  vfxPositionBindMap.get(effects.get(i));
                Vector2 position = mapDrawable.getPosition();
                effects.get(i).setPosition(position.x, position.y);
            }
            particleRenderer.render(effects.get(i));
        }
        // Leaves the batch in standard alpha blending after the particles are drawn.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

    public void flyText (Character character, float amount, float worldX, float worldY) {
        // The int cast drops fractions, so 12.9 shows as 12.
        textFlyEffects.flyText(character, (int)amount, worldX, worldY);
    }

    public void flyText(String text, Color color, float worldX, float worldY) {
        textFlyEffects.flyText(text, color, worldX, worldY);
    }

    public Actor getActor () {
        Actor actor = Pools.obtain(Actor.class);
        actor.setTouchable(Touchable.disabled);
        tweenList.add(actor);
        // The caller needs to add actions before the next update, or update frees the actor at
        // once.
        API.Instance().getUIStage().getGameUI().getEffectsGroup().addActor(actor);
        return actor;
    }

    public Pool<ParticleEffectInstance> getVFXPool (final ParticleEffectDescriptor descriptor) {
        Pool<ParticleEffectInstance> pool = vfxPools.get(descriptor);
        // Pools are made lazily per descriptor, and new instances come from the descriptor itself.
        if (pool == null) {
            pool = new Pool<ParticleEffectInstance>() {
                @Override
                protected ParticleEffectInstance newObject() {
                    return descriptor.createEffectInstance();
                }
            };
            vfxPools.put(descriptor, pool);
        }
        return pool;
    }

    public Array<Actor> getWhiteHoles () {
        return whiteHoles;
    }

    public void moveSprite (String spriteName, float startX, float startY, float targetX, float targetY, float time) {
        Actor actor = Pools.obtain(Actor.class);
        actor.setTouchable(Touchable.disabled);
        actor.setName(spriteName);

        tmp.set(targetX, targetY).sub(startX, startY);
        // Points the sprite along its path: moving from (0,0) to (0,1) gives 90 degrees.
        float rotation = tmp.angleDeg();

        actor.setPosition(startX, startY);
        actor.setRotation(rotation);
        actor.clearActions();
        actor.getColor().a = 1;
        TextureRegion region = API.Instance().Resources.getRegion(spriteName);
        // Width is fixed at 0.7 and height follows the region's aspect ratio, so a 64x32 region
        // gives 0.7 by 0.35.
        actor.setSize(0.7f, 0.7f * (float)region.getRegionHeight()/region.getRegionWidth());
        SequenceAction sequenceAction = Actions.sequence(Actions.moveTo(targetX, targetY, time));
        actor.addAction(sequenceAction);
        // The move and the fade both last for time, so the sprite is invisible when it arrives,
        // and update then frees it.
        actor.addAction(Actions.fadeOut(time));

        actorList.add(actor);

        API.Instance().getUIStage().getGameUI().getEffectsGroup().addActor(actor);
    }

    public void removeParticleEffect (ParticleEffectInstance effect) {
        effects.removeValue(effect, true);
        // The descriptor is looked up before its map entry is removed, because it selects the pool
        // to free into.
        getVFXPool(descriptorMap.get(effect)).free(effect);
        descriptorMap.remove(effect);
        if (vfxPositionBindMap.containsKey(effect)) {
            vfxPositionBindMap.remove(effect);
        }
    }

    public void removeWhiteHole (Actor vessel) {
        vessel.clearActions();
        vessel.remove();
        whiteHoles.removeValue(vessel, true);
        Pools.get(Actor.class).free(vessel);
    }

    public ParticleEffectInstance showVFX (String effectName, float worldX, float worldY) {
        ParticleEffectDescriptor descriptor = API.Instance().Resources.getEffectDescriptor(effectName);
        Pool<ParticleEffectInstance> pool = getVFXPool(descriptor);

        ParticleEffectInstance particleEffect = pool.obtain();
        descriptorMap.put(particleEffect, descriptor);
        effects.add(particleEffect);
        particleEffect.setPosition(worldX, worldY);
        return particleEffect;
    }

    public ParticleEffectInstance showVFX (String effectName, IMapDrawable targetEntity) {
        ParticleEffectDescriptor descriptor = API.Instance().Resources.getEffectDescriptor(effectName);
        Pool<ParticleEffectInstance> pool = getVFXPool(descriptor);
        ParticleEffectInstance particleEffect = pool.obtain();
        descriptorMap.put(particleEffect, descriptor);
        effects.add(particleEffect);
        vfxPositionBindMap.put(particleEffect, targetEntity);
        // No position is set here; drawAfter takes it from targetEntity.
        return particleEffect;
    }

    public void update (float delta) {
        if (actorList.size > 0) {
            // Iterating backwards keeps the indices valid while removeIndex shrinks the list.
            for (int i = actorList.size - 1; i >= 0; i--) {
                Actor actor = actorList.get(i);
                if (actor.getActions().isEmpty()) {
                    Pools.free(actor);
                    actor.remove();
                    actorList.removeIndex(i);
                }
            }
        }

        if (tweenList.size > 0) {
            for (int i = tweenList.size - 1; i >= 0; i--) {
                Actor actor = tweenList.get(i);
                if (actor.getActions().isEmpty()) {
                    Pools.free(actor);
                    actor.remove();
                    tweenList.removeIndex(i);
                }
            }
        }

        for (int i = effects.size - 1; i >=0; i-=1) {
            ParticleEffectInstance effect = effects.get(i);
            effect.update(delta);
            // Continuous effects are never removed here and stay until removeParticleEffect is
            // called for them.
            if (!effect.isContinuous() && effect.isComplete()) {
                removeParticleEffect(effect);
            }
        }
    }
}
