/*
 * Draws part of a cell grid over the map as debug lines. debug() takes a window DEBUG_CELLS cells
 * wide around the debug grid's centre, snaps it to cell lines, clamps it to the map bounds and
 * queues one line per cell edge plus a size summary. Queued lines last one frame, so debug() must
 * run every frame to stay visible.
 */
package com.dralevia.idlequest.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.dralevia.idlequest.api.API;

/**
 * A grid of square cells over the whole map (x -50..50, y -200..200). debug() outlines the cells
 * around the debug grid's centre.
 */
public class PathFinder {

    static final float MIN_X = -50, MAX_X = 50, MIN_Y = -200, MAX_Y = 200;
    private static final int DEBUG_CELLS = 20;

    private final float cellSize;
    private final Color lineColor = new Color(1, 1, 0, 0.4f);

    public PathFinder() {
        this(0.5f);
    }

    public PathFinder(float cellSize) {
        this.cellSize = cellSize;
    }

    public void debug() {
        DebugRenderer debug = API.Instance().Debug;
        float half = DEBUG_CELLS / 2f * cellSize;
        float fromX = Math.max(MIN_X, snap(debug.debugGrid.centerPoint.x - half));
        float toX = Math.min(MAX_X, snap(debug.debugGrid.centerPoint.x + half));
        float fromY = Math.max(MIN_Y, snap(debug.debugGrid.centerPoint.y - half));
        float toY = Math.min(MAX_Y, snap(debug.debugGrid.centerPoint.y + half));

        for (float x = fromX; x <= toX; x += cellSize) {
            debug.drawLine(x, fromY, x, toY, lineColor);
        }
        for (float y = fromY; y <= toY; y += cellSize) {
            debug.drawLine(fromX, y, toX, y, lineColor);
        }
        // Counts cells over the whole map, not the window: with a cell size of 1 this reads
        // 100x400.
        debug.addText("Path grid: " + (int) ((MAX_X - MIN_X) / cellSize) + "x" + (int) ((MAX_Y - MIN_Y) / cellSize) + " cells of " + cellSize);
    }

    /**
     * Floors to the cell line at or below the value: with cellSize 0.5, 1.3 becomes 1.0 and -1.3
     * becomes -1.5.
     */
    private float snap(float value) {
        return MathUtils.floor(value / cellSize) * cellSize;
    }
}
