/*
 * Loads everything in the constructor: the game atlas, the same bitmap font three times at
 * different scales, and a white label style for each font. Regions are looked up by name and throw
 * when missing. Drawables are built new on each call, while label styles are shared. Effect
 * descriptors are cached by name once loaded. dispose frees the atlas and fonts, so nothing
 * obtained from them may be used afterwards.
 */
package com.dralevia.idlequest.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.talosvfx.talos.runtime.ParticleEffectDescriptor;

/**
 * Resources module: the game atlas, the fonts and their label styles, and particle effect
 * descriptors (loaded on first use from vfx/NAME.p).
 */
public class Resources implements Disposable {

    private final TextureAtlas atlas;
    private final BitmapFont miniFont;
    private final BitmapFont smallFont;
    private final BitmapFont bigFont;
    private final Label.LabelStyle miniFontStyle;
    private final Label.LabelStyle smallFontStyle;
    private final Label.LabelStyle bigFontStyle;
    /**
     * Filled lazily by getEffectDescriptor. Entries stay for the life of this Resources object.
     */
    private final ObjectMap<String, ParticleEffectDescriptor> effectDescriptors = new ObjectMap<>();

    public Resources() {
        atlas = new TextureAtlas(Gdx.files.internal("textures/game.atlas"));
        // Each size needs its own BitmapFont, because the scale is stored in the font's data. At
        // 32 px, the mini font draws at about 0.65 × 32 ≈ 21 px.
        miniFont = loadFont(0.65f);
        smallFont = loadFont(0.85f);
        bigFont = loadFont(1.35f);
        // These styles are single shared instances. Changing a field on one changes every label
        // that uses that size.
        miniFontStyle = new Label.LabelStyle(miniFont, Color.WHITE);
        smallFontStyle = new Label.LabelStyle(smallFont, Color.WHITE);
        bigFontStyle = new Label.LabelStyle(bigFont, Color.WHITE);
    }

    /**
     * The one 32 px bitmap font at the given scale.
     */
    private BitmapFont loadFont(float scale) {
        BitmapFont font = new BitmapFont(Gdx.files.internal("fonts/dejavu-sans.fnt"));
        font.getData().setScale(scale);
        // Labels colour parts of their text with "[#rrggbb]...[]" tags.
        font.getData().markupEnabled = true;
        return font;
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }

    /**
     * @throws GdxRuntimeException when the atlas has no region of that name
     */
    public TextureRegion getRegion(String name) {
        // findRegion returns null for an unknown name. The exception below names the missing
        // region instead of letting a null fail later.
        TextureRegion region = atlas.findRegion(name);
        if (region == null) {
            throw new GdxRuntimeException("No atlas region: " + name);
        }
        return region;
    }

    /**
     * A new drawable of the region, so callers may change it freely.
     */
    public Drawable obtainDrawable(String name) {
        return new TextureRegionDrawable(getRegion(name));
    }

    public Drawable obtainDrawable(String name, Color tint) {
        return new TextureRegionDrawable(getRegion(name)).tint(tint);
    }

    public Label.LabelStyle getMiniFontStyle() {
        return miniFontStyle;
    }

    public Label.LabelStyle getSmallFontStyle() {
        return smallFontStyle;
    }

    public Label.LabelStyle getBigFontStyle() {
        return bigFontStyle;
    }

    public ParticleEffectDescriptor getEffectDescriptor(String name) {
        ParticleEffectDescriptor descriptor = effectDescriptors.get(name);
        // Later calls with the same name return this cached descriptor, so each .p file is parsed
        // only once.
        if (descriptor == null) {
            descriptor = new ParticleEffectDescriptor(Gdx.files.internal("vfx/" + name + ".p"), atlas);
            effectDescriptors.put(name, descriptor);
        }
        return descriptor;
    }

    @Override
    public void dispose() {
        atlas.dispose();
        miniFont.dispose();
        smallFont.dispose();
        bigFont.dispose();
    }
}
