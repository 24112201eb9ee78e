/*
 * Euclidean distances between two points and from a point to a segment.
 */
package com.zaldetro.games.geometry;

import com.badlogic.gdx.math.Vector2;

public class Distances {
    public static float distance(Vector2 v, Vector2 w) {
        return VectorMath.subtract(v, w).len();
    }

    public static float segmentDistance(Vector2 p, Vector2 v, Vector2 w) {
        Vector2 s = VectorMath.subtract(w, v);
        float dot = VectorMath.dot(VectorMath.subtract(p, v), s);
        // dot <= 0 puts the nearest point at v, l2 <= dot puts it at w, otherwise it is the foot v
        // + s·dot/l2; v=(0,0), w=(4,0), p=(2,3) give dot 8, l2 16, foot (2,0), distance 3.
        if (dot <= 0) {
            return distance(p, v);
        }
        float l2 = VectorMath.dot(s, s);
        if (l2 <= dot) {
            return distance(p, w);
        } else {
            return distance(p, VectorMath.add(v, VectorMath.scale(s, dot / l2)));
        }
    }
}
