package com.zaldetro.games.geometry;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Moves a counter-clockwise polygon's edges outward by distance (inward when negative).
 */
public class PolygonOffsetter {
    private PolygonOffsetter() {}

    /**
     * Returns a new polygon without repeated or collinear points; an empty Array when fewer than
     * three points remain.
     */
    public static Array offset(Array<Vector2> polygon, float distance) {
        Array<Vector2> distinct = new Array<Vector2>();
        for (Vector2 p : polygon) {
            // Drops consecutive duplicates within epsilonEquals' tolerance.
            if (distinct.size == 0 || !p.epsilonEquals(distinct.peek())) {
                distinct.add(p);
            }
        }
        // A closing point equal to the first is dropped, so closed and open input give the same
        // polygon.
        if (distinct.size > 1 && distinct.first().epsilonEquals(distinct.peek())) {
            distinct.pop();
        }
        Array<Vector2> kept = new Array<Vector2>();
        int n = distinct.size;
        for (int i = 0; i < n; i++) {
            // Neighbours wrap, so the first and last points are tested too.
            if (!Polygons.nearlyEqual(Polygons.orientation(distinct.get((i + n - 1) % n), distinct.get(i), distinct.get((i + 1) % n)), 0)) {
                kept.add(distinct.get(i));
            }
        }
        Array<Vector2> result = new Array<Vector2>();
        if (kept.size < 3) {
            return result;
        }
        for (int i = 0; i < kept.size; i++) {
            Vector2 prev = kept.get((i + kept.size - 1) % kept.size), p = kept.get(i), next = kept.get((i + 1) % kept.size);
            // (dy, -dx) is the outward normal of an edge when the polygon is counter-clockwise.
            Vector2 n1 = new Vector2(p.y - prev.y, prev.x - p.x).nor();
            Vector2 n2 = new Vector2(next.y - p.y, p.x - next.x).nor();
            // Miter: the corner moves along the sum of the two edge normals.
            float scale = distance / (1 + n1.dot(n2));
            // n1 is a fresh vector made above, so changing it in place moves no input point.
            result.add(n1.add(n2).scl(scale).add(p));
        }
        return result;
    }
}
