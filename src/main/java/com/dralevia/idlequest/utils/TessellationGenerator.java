package com.dralevia.idlequest.utils;

import com.badlogic.gdx.graphics.Color;

/**
 * Builds a flat grid mesh over a width x height rectangle for PolygonSpriteBatch: five floats per
 * vertex (x, y, packed colour, u, v) and two triangles per cell.
 */
public class TessellationGenerator {

    public float[] vertices;
    public short[] triangles;

    /**
     * The texture is mapped with v growing upwards, as a frame buffer's colour texture is stored.
     */
    public void generate(float width, float height, int cols, int rows) {
        vertices = new float[(cols + 1) * (rows + 1) * 5];
        triangles = new short[cols * rows * 6];
        float color = Color.WHITE.toFloatBits();

        int v = 0;
        for (int row = 0; row <= rows; row++) {
            for (int col = 0; col <= cols; col++) {
                float u = (float) col / cols;
                float t = (float) row / rows;
                vertices[v++] = u * width;
                vertices[v++] = t * height;
                vertices[v++] = color;
                vertices[v++] = u;
                vertices[v++] = t;
            }
        }

        int i = 0;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                short bottomLeft = (short) (row * (cols + 1) + col);
                short topLeft = (short) (bottomLeft + cols + 1);
                triangles[i++] = bottomLeft;
                triangles[i++] = (short) (bottomLeft + 1);
                triangles[i++] = topLeft;
                triangles[i++] = (short) (bottomLeft + 1);
                triangles[i++] = (short) (topLeft + 1);
                triangles[i++] = topLeft;
            }
        }
    }
}
