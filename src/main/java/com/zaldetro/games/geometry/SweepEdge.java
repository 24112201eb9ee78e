/*
 * An edge record ordered along a sweep axis: Vertical compares x, Horizontal compares y, using
 * this edge's own direction. Endpoints are copied on construction; vertex and position start as
 * the same vector passed in, and compareAlong compares this vertex against the other edge's
 * position.
 */
package com.zaldetro.games.geometry;

import com.badlogic.gdx.math.Vector2;

class SweepEdge implements Comparable {
    public Vector2 position;
    private Vector2 start , end, vertex;
    private Orientation direction;
    
    public SweepEdge(Vector2 v1, Vector2 v2, Vector2 position, Orientation direction) {
        this.start = v1.cpy();
        this.end = v2.cpy();
        this.direction = direction;
        this.vertex = position;
        this.position = position;
    }

    public int compareAlong(SweepEdge e2) {
        switch (direction) {
            case Vertical:
                if (vertex.x < e2.position.x) {
                    return -1;
                } else if (vertex.x > e2.position.x) {
                    return 1;
                } else {
                    return 0;
                }
            case Horizontal:
                if (vertex.y < e2.position.y) {
                    return -1;
                } else if (vertex.y > e2.position.y) {
                    return 1;
                } else {
                    return 0;
                }
            default:
                return 0;
        }
    }

    @Override
    public int compareTo(Object obj) {
        // The raw Comparable cast throws ClassCastException for anything that is not a SweepEdge.
        return (compareAlong((SweepEdge) obj));
    }
}
