package com.zaldetro.games.geometry;

import java.util.Arrays;

/**
 * Base of the splitters: collects the points of the piece being built into buffer, picked
 * counting the floats written.
 */
public abstract class AbstractSplitter implements Splitter {
    protected float[] buffer = new float[32];
    /**
     * Counts floats, not points; the filled part is buffer[0] to buffer[picked - 1].
     */
    protected int picked = 0;

    protected void addPoint(float x, float y) {
        // Doubling keeps appends cheap; 32 floats hold 16 points before the first growth.
        if (picked + 2 > buffer.length) {
            buffer = Arrays.copyOf(buffer, buffer.length * 2);
        }
        buffer[picked++] = x;
        buffer[picked++] = y;
    }

    /**
     * Local x of a vertex of the sheet's current polygon; the index wraps around the polygon.
     */
    protected float xAt(SpriteSheet sheet, int vertex) {
        // floorMod wraps negative indices too: vertex -1 of a 4-point polygon reads point 3.
        return sheet.getVertices()[sheet.getOffset() + 2 * Math.floorMod(vertex, sheet.getLength() / 2)];
    }

    protected float yAt(SpriteSheet sheet, int vertex) {
        return sheet.getVertices()[sheet.getOffset() + 2 * Math.floorMod(vertex, sheet.getLength() / 2) + 1];
    }

    protected float[] copyPrefix(float[] buf, int n) {
        return Arrays.copyOf(buf, n);
    }

    protected float[] copyRange(float[] src, int from, int to) {
        return Arrays.copyOfRange(src, from, to);
    }
}
