package com.zaldetro.games.util.gdx.asset;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.geometry.BitGrid;
import com.zaldetro.games.geometry.Distances;
import com.zaldetro.games.geometry.Polygons;
import com.zaldetro.games.geometry.SpriteSheet;

/**
 * A texture atlas that also gives each region's outline as convex polygons, traced once from the
 * region's alpha and kept per name.
 */
public class AtlasRegions extends TextureAtlas {
    /** Outline points closer than this to the simplified outline are dropped (unit square). */
    private static final float TOLERANCE = 0.02f;
    /**
     * One sheet per region name. A name is traced only on its first request, and later requests
     * return the same sheet.
     */
    private final ObjectMap<String, SpriteSheet> sheets = new ObjectMap<String, SpriteSheet>();

    public AtlasRegions(FileHandle file) {
        super(file);
    }

    /**
     * The region's opaque part in its unit square, y up, as convex polygons of at most
     * Polygons.leafSize points.
     */
    public SpriteSheet getSpriteSheet(String name) {
        SpriteSheet sheet = sheets.get(name);
        if (sheet == null) {
            sheet = new SpriteSheet(Polygons.decompose(trace(findRegion(name))));
            sheets.put(name, sheet);
        }
        return sheet;
    }

    /**
     * Sweeps the rows of the region's alpha: the first and last opaque cell of each sampled row
     * give the left and right side of the outline, walked counter-clockwise and simplified.
     */
    private static Array<Vector2> trace(AtlasRegion region) {
        int w = region.getRegionWidth(), h = region.getRegionHeight();
        Pixmap page = new Pixmap(((FileTextureData) region.getTexture().getTextureData()).getFileHandle());
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Rows are copied top first, as Pixmap y runs downwards, so row 0 of the grid is
                // the region's top row.
                pixels[y * w + x] = page.getPixel(region.getRegionX() + x, region.getRegionY() + y);
            }
        }
        page.dispose();
        BitGrid grid = new BitGrid(pixels, w, h);
        // Sampling stride. It is capped at a quarter of the height and never drops below 1, so h=3
        // (h/4=0) still steps by 1.
        int step = Math.max(1, Math.min(h / 4, (int) grid.getScale()));
        Array<Vector2> left = new Array<Vector2>(), right = new Array<Vector2>();
        // Steps by step but always lands once on the last row before ending, so the bottom edge is
        // sampled. For example, h=10 and step=4 give rows 0, 4, 8, 9.
        for (int row = 0; row < h; row = row == h - 1 ? h : Math.min(row + step, h - 1)) {
            int first = 0, last = w - 1;
            while (first < w && !grid.isSet(first, row)) first++;
            while (last > first && !grid.isSet(last, row)) last--;
            if (first < w) {
                // Flips to y up at the row's middle. With h=100, row 0 maps to 0.995 and row 99 to
                // 0.005.
                float v = 1 - (row + 0.5f) / h;
                left.add(new Vector2(first / (float) w, v));
                // last + 1 puts the point on the cell's right side, so a one-cell row is 1/w wide.
                right.add(new Vector2((last + 1) / (float) w, v));
            }
        }
        // With fewer than two opaque rows there is no outline, and the whole unit square is used
        // instead.
        if (left.size < 2) {
            left.clear();
            right.clear();
            left.addAll(new Vector2(0, 1), new Vector2(0, 0));
            right.addAll(new Vector2(1, 1), new Vector2(1, 0));
        }
        // The left side runs top to bottom, and the reversed right side then runs bottom to top,
        // which gives a counter-clockwise walk with y up.
        right.reverse();
        left.addAll(right);
        Array<Vector2> outline = new Array<Vector2>();
        // simplify adds only the points after first, so the start point goes in here.
        outline.add(left.first());
        simplify(left, 0, left.size - 1, outline);
        return outline;
    }

    /**
     * Douglas-Peucker: adds the points after first up to last that stray from the chord.
     */
    private static void simplify(Array<Vector2> points, int first, int last, Array<Vector2> out) {
        float max = 0;
        int index = -1;
        for (int i = first + 1; i < last; i++) {
            float d = Distances.segmentDistance(points.get(i), points.get(first), points.get(last));
            if (d > max) {
                max = d;
                index = i;
            }
        }
        // TOLERANCE is in unit-square units: 0.02 is 2% of the region's width or height.
        if (max > TOLERANCE) {
            simplify(points, first, index, out);
            simplify(points, index, last, out);
        } else {
            out.add(points.get(last));
        }
    }
}
