package com.dralevia.idlequest.logic.character;

import com.badlogic.gdx.utils.FloatArray;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.DebugRenderer;

/**
 * The interest field a character moves by while chasing, rebuilt every step: points add their
 * weight fading to nothing at their radius (negative weights repel), tori add theirs on a ring
 * that fades over one ring radius (at least 1) to either side.
 */
public class HeatMap {
    private static final int POINT = 0, TORUS = 1;
    // x, y, weight, radius, kind per interest
    private final FloatArray interests = new FloatArray();

    public void clear() {
        interests.clear();
    }

    public void addPoint(float x, float y, float weight, float radius) {
        interests.addAll(x, y, weight, radius, POINT);
    }

    public void addTorus(float x, float y, float radius, float weight) {
        interests.addAll(x, y, weight, radius, TORUS);
    }

    public float valueAt(float x, float y) {
        float value = 0;
        for (int i = 0; i < interests.size; i += 5) {
            float dx = x - interests.get(i), dy = y - interests.get(i + 1);
            float d = (float) Math.sqrt(dx * dx + dy * dy);
            float weight = interests.get(i + 2), radius = interests.get(i + 3);
            if (interests.get(i + 4) == TORUS) {
                float width = Math.max(radius, 1);
                value += weight * Math.max(0, 1 - Math.abs(d - radius) / width);
            } else if (d < radius) {
                value += weight * (1 - d / radius);
            }
        }
        return value;
    }

    /**
     * Paints the field into the debug grid around its centre; 0.5 is neutral, above attracts.
     */
    public void debug() {
        DebugRenderer.DebugGrid grid = API.Instance().Debug.debugGrid;
        float step = grid.gridItemSize, left = grid.centerPoint.x - 20 * step, bottom = grid.centerPoint.y - 20 * step;
        float[] values = new float[40 * 40];
        float max = 0;
        for (int i = 0; i < values.length; i++) {
            values[i] = valueAt(left + (i / 40 + 0.5f) * step, bottom + (i % 40 + 0.5f) * step);
            max = Math.max(max, Math.abs(values[i]));
        }
        for (int i = 0; i < values.length && max > 0; i++) {
            if (values[i] != 0) {
                grid.set(left + (i / 40 + 0.5f) * step, bottom + (i % 40 + 0.5f) * step, 0.5f + 0.5f * values[i] / max);
            }
        }
    }
}
