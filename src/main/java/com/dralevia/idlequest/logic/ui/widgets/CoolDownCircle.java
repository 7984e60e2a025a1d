package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonBatch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dralevia.idlequest.api.API;

/**
 * Radial progress disc in the actor's colour: a faint full disc, with a sector filled clockwise
 * from twelve o'clock for the progress (0 to 1).
 */
public class CoolDownCircle extends Actor {
    private static final int SEGMENTS = 72;

    private final TextureRegion region;
    private float progress;
    private PolygonRegion pie;
    private float pieProgress = -1;

    public CoolDownCircle () {
        region = API.Instance().Resources.getRegion("ui/circle");
    }

    public float getProgress () {
        return progress;
    }

    public void setProgress (float progress) {
        this.progress = MathUtils.clamp(progress, 0, 1);
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        Color c = getColor();
        float alpha = c.a * parentAlpha;

        batch.setColor(c.r, c.g, c.b, alpha * 0.25f);
        drawRegion(batch);

        if (progress > 0) {
            batch.setColor(c.r, c.g, c.b, alpha);
            // A batch that cannot draw polygons shows the full disc for any progress.
            if (progress < 1 && batch instanceof PolygonBatch) {
                ((PolygonBatch) batch).draw(getPie(), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            } else {
                drawRegion(batch);
            }
        }
        batch.setColor(Color.WHITE);
    }

    private void drawRegion (Batch batch) {
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    /**
     * A triangle fan from the centre to points on the region's border. The disc in the texture
     * cuts it to a round sector, so the border points only need the right angles.
     */
    private PolygonRegion getPie () {
        if (pie != null && pieProgress == progress) return pie;

        float cx = region.getRegionWidth() / 2f;
        float cy = region.getRegionHeight() / 2f;
        int steps = Math.max(1, MathUtils.ceil(progress * SEGMENTS));

        float[] vertices = new float[(steps + 2) * 2];
        vertices[0] = cx;
        vertices[1] = cy;
        for (int i = 0; i <= steps; i++) {
            float angle = MathUtils.HALF_PI - MathUtils.PI2 * progress * i / steps;
            float cos = MathUtils.cos(angle);
            float sin = MathUtils.sin(angle);
            float t = Math.min(cx / Math.max(Math.abs(cos), 0.0001f), cy / Math.max(Math.abs(sin), 0.0001f));
            vertices[2 + i * 2] = cx + cos * t;
            vertices[3 + i * 2] = cy + sin * t;
        }

        short[] triangles = new short[steps * 3];
        for (int i = 0; i < steps; i++) {
            triangles[i * 3 + 1] = (short) (i + 1);
            triangles[i * 3 + 2] = (short) (i + 2);
        }

        pie = new PolygonRegion(region, vertices, triangles);
        pieProgress = progress;
        return pie;
    }
}
