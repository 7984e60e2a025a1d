package com.dralevia.idlequest.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

/**
 * Debug overlay drawn over the UI: a value grid around a world point, world-space lines and
 * labels, and a list of text lines in the top-left corner. Lines and texts last one frame.
 */
public class DebugRenderer {

    public final DebugGrid debugGrid = new DebugGrid();

    private boolean gridVisible;
    private BitmapFont font;
    private TextureRegion white;

    private final Array<String> texts = new Array<>();
    private final Array<String> worldTexts = new Array<>();
    private final FloatArray worldTextPositions = new FloatArray();
    private final FloatArray lines = new FloatArray();
    private final Array<Color> lineColors = new Array<>();

    private final Vector2 a = new Vector2();
    private final Vector2 b = new Vector2();
    private final Color tmpColor = new Color();

    public void init() {
        font = API.Instance().Resources.getMiniFontStyle().font;
        white = API.Instance().Resources.getRegion("game/white");
    }

    public void showGrid() {
        gridVisible = true;
    }

    public void hideGrid() {
        gridVisible = false;
    }

    public void addText(String text) {
        texts.add(text);
    }

    public void drawLine(float x1, float y1, float x2, float y2, Color color) {
        lines.addAll(x1, y1, x2, y2);
        lineColors.add(color);
    }

    public void showTextAt(String text, float worldX, float worldY) {
        worldTexts.add(text);
        worldTextPositions.addAll(worldX, worldY);
    }

    /**
     * Draws with the batch set up for the UI viewport; world positions are converted to it.
     */
    public void draw(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        if (gridVisible) drawGrid(batch);

        for (int i = 0; i < lineColors.size; i++) {
            toUI(a.set(lines.get(i * 4), lines.get(i * 4 + 1)));
            toUI(b.set(lines.get(i * 4 + 2), lines.get(i * 4 + 3)));
            batch.setColor(lineColors.get(i));
            batch.draw(white, a.x, a.y, 0, 1, b.dst(a), 2, 1, 1, b.sub(a).angleDeg());
        }
        batch.setColor(Color.WHITE);

        for (int i = 0; i < worldTexts.size; i++) {
            toUI(a.set(worldTextPositions.get(i * 2), worldTextPositions.get(i * 2 + 1)));
            font.draw(batch, worldTexts.get(i), a.x, a.y);
        }

        float top = API.Instance().Render.uiViewport.getWorldHeight() - 10;
        for (int i = 0; i < texts.size; i++) {
            font.draw(batch, texts.get(i), 10, top - i * font.getLineHeight());
        }

        texts.clear();
        worldTexts.clear();
        worldTextPositions.clear();
        lines.clear();
        lineColors.clear();
    }

    private void drawGrid(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        DebugGrid grid = debugGrid;
        for (int i = 0; i < DebugGrid.SIZE; i++) {
            for (int j = 0; j < DebugGrid.SIZE; j++) {
                float value = grid.values[i * DebugGrid.SIZE + j];
                float x = grid.cellX(i);
                float y = grid.cellY(j);
                toUI(a.set(x, y));
                toUI(b.set(x + grid.gridItemSize, y + grid.gridItemSize));
                tmpColor.set(value, 0, 1 - value, value > 0 ? 0.5f : 0.1f);
                batch.setColor(tmpColor);
                batch.draw(white, a.x, a.y, b.x - a.x - 1, b.y - a.y - 1);
            }
        }
        batch.setColor(Color.WHITE);
    }

    /**
     * World point to UI viewport coordinates (project gives y up, unproject wants y down).
     */
    private Vector2 toUI(Vector2 point) {
        API.Instance().Render.gameViewport.project(point);
        point.y = Gdx.graphics.getHeight() - point.y;
        return API.Instance().Render.uiViewport.unproject(point);
    }

    /**
     * A square of SIZE x SIZE cells of gridItemSize world units centred on centerPoint, each
     * holding a value from 0 to 1.
     */
    public static class DebugGrid {
        static final int SIZE = 40;

        public final Vector2 centerPoint = new Vector2();
        public float gridItemSize = 1f;
        final float[] values = new float[SIZE * SIZE];

        public void reset() {
            java.util.Arrays.fill(values, 0);
        }

        /**
         * Sets the value of the cell holding the world point; points outside the grid are ignored.
         */
        public void set(float worldX, float worldY, float value) {
            int i = MathUtils.floor((worldX - cellX(0)) / gridItemSize);
            int j = MathUtils.floor((worldY - cellY(0)) / gridItemSize);
            if (i < 0 || j < 0 || i >= SIZE || j >= SIZE) return;
            values[i * SIZE + j] = MathUtils.clamp(value, 0, 1);
        }

        float cellX(int i) {
            return centerPoint.x + (i - SIZE / 2) * gridItemSize;
        }

        float cellY(int j) {
            return centerPoint.y + (j - SIZE / 2) * gridItemSize;
        }
    }
}
