/*
 * Splits a SpriteSheet with HullSplitter, then hands every piece whose area() exceeds maxArea to
 * SplitCentroid and keeps its pieces instead; getInstance sets that limit to 0.15 on each call.
 */
package com.zaldetro.games.geometry;

import com.badlogic.gdx.utils.Array;

public class AreaLimiter implements Splitter {
    private static final AreaLimiter INSTANCE = new AreaLimiter();
    private float maxArea = 0.16f;

    public static Splitter getInstance() {
        INSTANCE.maxArea = 0.15f;
        return INSTANCE;
    }

    @Override
    public Array split(SpriteSheet sheet) {
        Array parts = HullSplitter.getInstance().split(sheet);
        int size = parts.size;
        for (int i = 0; i < size; i++) {
            SpriteSheet part = (SpriteSheet) parts.get(i);
            if (part.area() > maxArea) {
                parts.removeIndex(i);
                parts.addAll(SplitCentroid.getInstance().split(part));
                // Undoing the index step revisits the element shifted into slot i; appended pieces
                // lie beyond size and are never rechecked.
                size--; i--;
            }
        }
        return parts;
    }
}
