/*
 * Draws a hero portrait at the largest size that fits the widget without distortion, centred, and
 * tinted by the actor's colour and the parent's alpha.
 */
package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Scaling;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.data.HeroData;

/**
 * Hero portrait: the hero's skin region "game/<skin>", fitted and centred in the widget. Draws
 * nothing until setFrom.
 */
public class CharacterActor extends Widget {
    private TextureRegion region;
    private final Vector2 size = new Vector2();

    public void setFrom (HeroData data) {
        // The region is looked up once here; draw only reads it.
        region = API.Instance().Resources.getRegion("game/" + data.getSkin());
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        validate();
        if (region == null) return;

        // Scaling.fit keeps the aspect ratio: a 64 x 128 region in a 130 x 130 widget draws at 65
        // x 130, offset 32.5 from the left.
        size.set(Scaling.fit.apply(region.getRegionWidth(), region.getRegionHeight(), getWidth(), getHeight()));
        float x = getX() + (getWidth() - size.x) / 2f;
        float y = getY() + (getHeight() - size.y) / 2f;

        Color c = getColor();
        // Multiplying by parentAlpha lets fades on parent actors reach the portrait.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(region, x, y, size.x, size.y);
    }
}
