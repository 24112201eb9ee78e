/*
 * Static helpers that do plane vector arithmetic component by component, building each vector
 * result fresh or returning a float for the dot product; nothing can instantiate it.
 */
package com.zaldetro.games.geometry;

import com.badlogic.gdx.math.Vector2;

/**
 * Vector arithmetic that leaves its arguments unchanged and returns new vectors.
 */
class VectorMath {
    private VectorMath() {}

    static Vector2 subtract(Vector2 a, Vector2 b) {
        return new Vector2(a.x - b.x, a.y - b.y);
    }

    static Vector2 add(Vector2 a, Vector2 b) {
        return new Vector2(a.x + b.x, a.y + b.y);
    }

    static Vector2 scale(Vector2 a, float factor) {
        return new Vector2(a.x * factor, a.y * factor);
    }

    /**
     * For example, (1, 2) and (3, 4) give 1*3 + 2*4 = 11.
     */
    static float dot(Vector2 a, Vector2 b) {
        return a.x * b.x + a.y * b.y;
    }
}
