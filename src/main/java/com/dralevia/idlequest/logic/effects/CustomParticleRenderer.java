package com.dralevia.idlequest.logic.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;
import com.talosvfx.talos.runtime.ParticleEffectInstance;

/**
 * Draws particle effects into the shared world batch: each effect's sprite centred on its
 * position, growing and fading over its run. Leaves the blend mode of the last effect set.
 */
public class CustomParticleRenderer {

    private PolygonSpriteBatchMultiTextureMULTIBIND batch;
    private final Color color = new Color();

    public void setBatch(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        this.batch = batch;
    }

    public void render(ParticleEffectInstance effect) {
        TextureRegion region = effect.getRegion();
        if (region == null || effect.isComplete()) return;

        if (effect.isAdditive()) {
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        } else {
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }

        float life = effect.getLife();
        // Looping effects keep a steady size and alpha; one-shots grow by half and fade out.
        float scale = effect.isContinuous() ? 1f : 1f + 0.5f * life;
        color.set(1, 1, 1, effect.isContinuous() ? 1f : 1f - life);
        float size = effect.getSize();
        Vector2 position = effect.getPosition();

        batch.setColor(color);
        batch.draw(region, position.x - size / 2f, position.y - size / 2f, size / 2f, size / 2f, size, size, scale, scale, 0);
        batch.setColor(Color.WHITE);
    }
}
