package com.talosvfx.talos.runtime;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Stand-in for the Talos particle runtime's effect descriptor (no Talos artifact is served here).
 * Instead of emitters it reads a small JSON file: the atlas region drawn, how long one run lasts,
 * whether it loops, its size in world units and whether it blends additively.
 */
public class ParticleEffectDescriptor {

    final TextureRegion region;
    final float duration;
    final boolean continuous;
    final float size;
    final boolean additive;

    public ParticleEffectDescriptor(FileHandle effectFile, TextureAtlas atlas) {
        JsonValue json = new JsonReader().parse(effectFile);
        region = atlas.findRegion(json.getString("region"));
        duration = json.getFloat("duration", 1f);
        continuous = json.getBoolean("continuous", false);
        size = json.getFloat("size", 1f);
        additive = json.getBoolean("additive", true);
    }

    public ParticleEffectInstance createEffectInstance() {
        return new ParticleEffectInstance(this);
    }
}
