/*
 * Fans each polygon of a SpriteSheet around the average of its vertices, emitting pieces that
 * start at that centre and take a few consecutive vertices each, with neighbouring pieces sharing
 * the vertex where one ends and the next begins. getInstance resets minCount and maxCount on the
 * shared instance, which also keeps the centre in fields.
 */
package com.zaldetro.games.geometry;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class SplitCentroid extends AbstractSplitter {
    private static final SplitCentroid INSTANCE = new SplitCentroid();
    private int minCount = 2;
    private int maxCount = 3;
    private float centerX, centerY;
    private SplitCentroid() {}

    public static SplitCentroid getInstance() {
        INSTANCE.minCount = 2;
        INSTANCE.maxCount = 3;
        return INSTANCE;
    }

    private int pickCount() {
        return MathUtils.random(minCount, maxCount);
    }

    @Override
    public Array split(SpriteSheet sheet) {
        Array parts = new Array(sheet.count);

        sheet.rewind();
        do {
            centerX = 0f;
            centerY = 0f;
            for (int i = 0; i + 1 < sheet.getLength(); i += 2) {
                centerX += sheet.getVertices()[sheet.getOffset() + i];
                centerY += sheet.getVertices()[sheet.getOffset() + i + 1];
            }
            // Divides by the integer vertex count: a plain vertex average, not the area centroid.
            centerX /= sheet.getLength() / 2;
            centerY /= sheet.getLength() / 2;

            picked = 0;
            addPoint(centerX, centerY);

            for (int i = 0; i <= sheet.getLength() / 2; i++) {
                // pickCount runs on every check, so the threshold is re-drawn each step;
                // MathUtils.random includes both ends, giving 6 or 8.
                if (picked >= (pickCount() + 1) * 2) {
                    parts.add(new SpriteSheet(copyPrefix(buffer, picked)));

                    picked = 0;
                    addPoint(centerX, centerY);
                    addPoint(xAt(sheet, i - 1), yAt(sheet, i - 1));
                }
                addPoint(xAt(sheet, i), yAt(sheet, i));
            }
            if (picked >= 3) {
                parts.add(new SpriteSheet(copyPrefix(buffer, picked)));

                picked = 0;
            }
        } while (sheet.advance());
        return parts;
    }
}
