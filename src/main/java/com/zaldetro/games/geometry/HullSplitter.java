/*
 * Cuts each polygon of a SpriteSheet at vertices whose distance to the next vertex exceeds
 * tolerance. Each marked vertex yields a piece running from the midpoint of its edge to the
 * midpoint of the next marked vertex's edge, and more than two marks add a middle piece through
 * all those midpoints; polygons with no mark pass through whole. The shared instance keeps
 * indexBuffer, scratch vectors and tolerance between calls, and split leaves the sheet's cursor
 * past its last polygon.
 */
package com.zaldetro.games.geometry;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;

public class HullSplitter extends AbstractSplitter {

    private static final HullSplitter INSTANCE = new HullSplitter();
    /**
     * Holds one marked vertex index for each vertex of a leaf of at most leafSize points.
     */
    private final int[] indexBuffer = new int[Polygons.leafSize];
    private float tolerance = 0.5f;
    private final Vector2 pointA = new Vector2();
    private final Vector2 pointB = new Vector2();

    private int indexAt(int i, int length) {
        // Wraps modulo length so the piece after the last marked vertex ends at the first one;
        // with 3 marks, i=3 reads indexBuffer[0].
        return indexBuffer[i % length];
    }

    public static HullSplitter getInstance() {
        INSTANCE.tolerance = 0.5f;
        return INSTANCE;
    }

    private void emitSegment(SpriteSheet sheet, int start, int end, int length) {
        // Resetting picked starts a new piece, which split copies out with copyPrefix(buffer,
        // picked) right after this returns.
        picked = 0;
        addPoint((xAt(sheet, indexAt(start, length)) + xAt(sheet, indexAt(start, length) + 1)) * 0.5f,
                (yAt(sheet, indexAt(start, length)) + yAt(sheet, indexAt(start, length) + 1)) * 0.5f);

        int firstIndex = indexAt(start, length);
        int lastIndex = indexAt(end, length);

        if (lastIndex < firstIndex) {
            // Adding the vertex count lets the loop run forward across the wrap: with 8 vertices,
            // first 6 and last 1 become 6..9, adding points 7, 8, 9.
            lastIndex += sheet.getLength() / 2;
        }
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            addPoint(xAt(sheet, i), yAt(sheet, i));
        }
        addPoint((xAt(sheet, indexAt(end, length)) + xAt(sheet, indexAt(end, length) + 1)) * 0.5f,
                (yAt(sheet, indexAt(end, length)) + yAt(sheet, indexAt(end, length) + 1)) * 0.5f);

    }

    private void emitMidpoints(SpriteSheet sheet, int length) {
        picked = 0;
        for (int i = 0; i < length; i++) {
            addPoint((xAt(sheet, indexAt(i, length)) + xAt(sheet, indexAt(i, length) + 1)) * 0.5f,
                    (yAt(sheet, indexAt(i, length)) + yAt(sheet, indexAt(i, length) + 1)) * 0.5f);
        }
    }

    @Override
    public Array split(SpriteSheet sheet) {

        Array parts = new Array(sheet.count);
        sheet.rewind();
        do {
            int length = sheet.getLength();

            Arrays.fill(indexBuffer, -1);
            int count = 0;
            // i steps over floats by 2, so i / 2 is the vertex index. A vertex is marked when
            // pointA.dst(pointB) exceeds tolerance.
            for (int i = 0; i < length; i += 2) {
                pointA.set(xAt(sheet, i / 2), yAt(sheet, i / 2));
                pointB.set(xAt(sheet, (i / 2) + 1), yAt(sheet, (i / 2) + 1));

                if (pointA.dst(pointB) > tolerance) {
                    indexBuffer[count++] = i / 2;
                }
            }
            if (count == 1) {
                // A single long edge gets a partner half the vertices away: 16 floats (8 vertices)
                // and index 1 give (1 + 4) % 8 = 5.
                indexBuffer[1] = (indexBuffer[0] + length / 4) % (length / 2);
                count++;
            }
            if (count >= 2) {
                for (int i = 0; i < count; i++) {
                    emitSegment(sheet, i, i + 1, count);
                    parts.add(new SpriteSheet(copyPrefix(buffer, picked)));
                }
                if (count > 2) {
                    emitMidpoints(sheet, count);
                    parts.add(new SpriteSheet(copyPrefix(buffer, picked)));
                }
            } else {
                parts.add(new SpriteSheet(copyRange(sheet.getVertices(), sheet.getOffset(), length + sheet.getOffset())));
            }
        } while (sheet.advance());
        return parts;
    }
}
