/*
 * Plane geometry on Arrays of Vector2: turn tests, shoelace area, line and segment intersection,
 * and a recursive convex decomposition. decompose puts the points in counter-clockwise order, and
 * at the first reflex vertex either cuts to a new midpoint between the nearest hits of its two
 * extended edges or chooses a best-scoring vertex as the diagonal's far end, then recurses on both
 * halves. Pieces without a reflex vertex are halved while larger than leafSize, then passed
 * through PolygonOffsetter.offset, dropping empty results. pointAt wraps indices, so callers step
 * to i - 1 and i + 1 freely.
 */
package com.zaldetro.games.geometry;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Polygons {

    /**
     * Largest piece decompose keeps whole once no reflex vertex remains; HullSplitter sizes its
     * indexBuffer from it when that class loads, so later changes do not resize that buffer.
     */
    public static int leafSize = 8;

    //helpers
    private static float squaredDistance(Vector2 from, Vector2 to) {
        float dx = to.x - from.x;
        float dy = to.y - from.y;
        return dx * dx + dy * dy;
    }

    public static float orientation(Vector2 p, Vector2 q, Vector2 r) {
        // Twice the signed area of triangle pqr: positive for a left turn, negative for right,
        // zero if collinear; p=(0,0), q=(1,0), r=(0,1) gives 1.
        return p.x * (q.y - r.y) + q.x * (r.y - p.y) + r.x * (p.y - q.y);
    }

    public static float signedArea(Array points) {
        // Shoelace sum with the last point wrapping to the first: the unit square
        // (0,0),(1,0),(1,1),(0,1) sums to 2, giving 1, positive for counter-clockwise order.
        float sum = 0;
        for (int i = 0; i < points.size; i++) {
            int n = (i + 1) % points.size;
            sum += ((Vector2) points.get(i)).x * ((Vector2) points.get(n)).y;
            sum -= ((Vector2) points.get(i)).y * ((Vector2) points.get(n)).x;
        }
        return sum / 2;
    }

    private static Vector2 pointAt(int i, Array points) {
        int size = points.size;
        // Negative indices count back from the end: with 5 points, -1 maps to 4 and -4 to 1.
        if (i < 0) {
            return (Vector2) points.get(size - (-i % size));
        }
        return (Vector2) points.get(i % size);
    }

    public static Vector2 lineIntersection(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4) {
        Vector2 ip = new Vector2();
        float a1, a2, b1, b2, c1, c2;
        float delta;

        a1 = p2.y - p1.y;
        b1 = p1.x - p2.x;
        c1 = p1.x * a1 + p1.y * b1;

        a2 = p4.y - p3.y;
        b2 = p3.x - p4.x;
        c2 = p3.x * a2 + p3.y * b2;

        // Cramer's rule on the infinite lines a·x + b·y = c, so the point may lie outside both
        // segments; near-parallel lines return the untouched (0,0).
        delta = a1 * b2 - a2 * b1;

        if (!nearlyEqual(delta, 0)) {
            ip.x = (c1 * b2 - b1 * c2) / delta;
            ip.y = (a1 * c2 - a2 * c1) / delta;
        }

        return ip;
    }

    private static Array subRange(int i, int j, Array points) {
        Array result = new Array();
        // Lifts j until it is at least i so the range runs forward across the wrap with both ends
        // included: 6 points, i=4, j=1 give 4, 5, 0, 1.
        while (j < i) {
            j += points.size;
        }
        for (int k = i; k <= j; k++) {
            result.add(pointAt(k, points));
        }
        return result;
    }

    public static boolean nearlyEqual(float a, float b) {
        float tolerance = 1.1920929e-07F;
        return Math.abs(a - b) <= tolerance;
    }

    public static boolean segmentIntersection(Vector2 p, Vector2 p2, Vector2 q, Vector2 q2, boolean inP, boolean inQ, Vector2 ip) {
        final float epsilon = 1.1920929e-07F;
        Vector2 point = new Vector2();
        float
                a1 = q2.y - q.y,
                b1 = q2.x - q.x,
                a2 = p2.y - p.y,
                b2 = p2.x - p.x,
                d = a1 * b2 - a2 * b1,
                tp, tq;

        // A near-zero cross product means parallel or collinear segments, reported as no
        // intersection.
        if (d >= -epsilon && d <= epsilon) {
            return false;
        }

        float dy = p.y - q.y;
        float dx = p.x - q.x;
        float inverse = 1.0f / d;

        // tp and tq are parameters along p→p2 and q→q2; inP and inQ restrict each to 0..1
        // inclusive.
        tp = (b1 * dy - a1 * dx) * inverse;
        if (inP && !(tp >= 0 && tp <= 1)) {
            return false;
        }

        tq = (b2 * dy - a2 * dx) * inverse;
        if (inQ && !(tq >= 0 && tq <= 1)) {
            return false;
        }

        if (tp == 0 && tq == 0) {
            return false;
        }
        // the intersection point is kept in a local vector; ip is left unchanged
        point.x = b2 * tp + p.x;
        point.y = tp * a2 + p.y;
        return true;
    }

    private static boolean isValidDiagonal(int a, int b, Array points) {
        // At a reflex a, b is rejected only if it is left of or on a→a-1 and right of or on a→a+1;
        // at a convex a, b must be strictly left of a→a+1 and strictly right of a→a-1. b is then
        // tested the same way with the roles swapped.
        if (isReflexAt(a, points)) {
            if (isLeftOrCollinear(pointAt(a, points), pointAt(a - 1, points), pointAt(b, points)) && isRightOrCollinear(pointAt(a, points), pointAt(a + 1, points), pointAt(b, points))) {
                return false;
            }
        } else {
            if (isRightOrCollinear(pointAt(a, points), pointAt(a + 1, points), pointAt(b, points)) || isLeftOrCollinear(pointAt(a, points), pointAt(a - 1, points), pointAt(b, points))) {
                return false;
            }
        }
        if (isReflexAt(b, points)) {
            if (isLeftOrCollinear(pointAt(b, points), pointAt(b - 1, points), pointAt(a, points)) && isRightOrCollinear(pointAt(b, points), pointAt(b + 1, points), pointAt(a, points))) {
                return false;
            }
        } else {
            if (isRightOrCollinear(pointAt(b, points), pointAt(b + 1, points), pointAt(a, points)) || isLeftOrCollinear(pointAt(b, points), pointAt(b - 1, points), pointAt(a, points))) {
                return false;
            }
        }
        // Edges touching a or b are skipped since they meet the diagonal at its ends; any other
        // crossing rejects it.
        for (int i = 0; i < points.size; i++) {
            if (((i + 1) % points.size == a) || (i == a) || ((i + 1) % points.size == b) || (i == b)) {
                continue; //ignore connected edges
            }
            Vector2 temp = new Vector2();
            if (segmentIntersection(pointAt(a, points), pointAt(b, points), pointAt(i, points), pointAt((i + 1), points), true, true, temp)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isReflexAt(int i, Array points) {
        // Right turn means reflex only under the counter-clockwise order decompose sets up.
        return isRightTurnAt(i, points);
    }

    private static boolean isLeftTurn(Vector2 p, Vector2 q, Vector2 r) {
        return orientation(p, q, r) > 0;
    }

    private static boolean isRightTurnAt(int i, Array points) {
        return isRightTurn(pointAt(i - 1, points), pointAt(i, points), pointAt(i + 1, points));
    }

    private static boolean isLeftOrCollinear(Vector2 a, Vector2 b, Vector2 c) {
        return orientation(a, b, c) >= 0.0f;
    }

    public static boolean isCounterClockwise(Array points) {
        if (points.size < 3) {
            // Fewer than three points have no area and count as counter-clockwise, so they are
            // never reversed.
            return true;
        }
        return signedArea(points) > 0;
    }

    /**
     * Splits the polygon into convex pieces by cutting at reflex vertices.
     * The input is reversed in place when it is not counter-clockwise.
     */
    public static Array decompose(Array points) {
        if (!isCounterClockwise(points)) {
            points.reverse();
        }
        
        final Array polygons = new Array();
        Vector2 p = new Vector2();
        Vector2 q = new Vector2();

        int b = 0, c = 0;
        for (int a = 0; a < points.size; a++) {
            //find reflex vertex
            if (isReflexAt(a, points)) {
                float distanceB = Float.MAX_VALUE;
                float distanceC = Float.MAX_VALUE;
                for (int i = 0; i < points.size; i++) {
                    //find points P and Q and determines if A can see B or C
                    if (isLeftTurn(pointAt(a - 1, points), pointAt(a, points), pointAt(i, points)) && isRightOrCollinear(pointAt(a - 1, points), pointAt(a, points), pointAt(i - 1, points))) {
                        Vector2 ip = lineIntersection(pointAt(a - 1, points), pointAt(a, points), pointAt(i, points), pointAt(i - 1, points));
                        if (isRightTurn(pointAt(a + 1, points), pointAt(a, points), ip)) {
                            float d = squaredDistance(pointAt(a, points), ip);
                            if (d < distanceB) {
                                distanceB = d;
                                p = ip;
                                b = i;
                            }
                        }
                    }
                    // Mirror search on the line through a+1 and a against edge i→i+1; a hit is
                    // kept only if a-1, a, ip turn left, and the nearest becomes Q on edge index
                    // c.
                    if (isLeftTurn(pointAt(a + 1, points), pointAt(a, points), pointAt(i + 1, points)) && isRightOrCollinear(pointAt(a + 1, points), pointAt(a, points), pointAt(i, points))) {
                        Vector2 ip = lineIntersection(pointAt(a + 1, points), pointAt(a, points), pointAt(i, points), pointAt(i + 1, points));
                        if (isLeftTurn(pointAt(a - 1, points), pointAt(a, points), ip)) {
                            float d = squaredDistance(pointAt(a, points), ip);
                            if (d < distanceC) {
                                distanceC = d;
                                q = ip;
                                c = i;
                            }
                        }
                    }
                }
                Array lower, upper;
                // Both extended edges hit the same edge c→b, so no vertex lies between the hits;
                // the cut goes to their midpoint, a new point added to both halves.
                if (b == (c + 1) % points.size) {
                    //two-edge case
                    q.x = (p.x + q.x) / 2.0f;
                    q.y = (p.y + q.y) / 2.0f;

                    lower = subRange(a, c, points);
                    lower.add(q);
                    upper = subRange(b, a, points);
                    upper.add(q);
                } else {

                    while (c < b) {
                        c += points.size;
                    }
                    // Candidates run b..c with c lifted past b; ones failing isValidDiagonal are
                    // skipped, and bestIndex stays b if none pass.
                    double highScore = 0;
                    int bestIndex = b;
                    for (int index = b; index <= c; ++index) {
                        if (!isValidDiagonal(a, index % points.size, points)) {
                            continue;
                        }
                        // The distance term lies in (0,1], so any reflex candidate (+2 or +3)
                        // outscores every convex one (+1); +3 needs a right of or on index-1→index
                        // and left of or on index+1→index.
                        double score = 1 / (squaredDistance(pointAt(a, points), pointAt(index, points)) + 1);
                        if (isReflexAt(index, points)) {
                            if (isRightOrCollinear(pointAt((index - 1), points), pointAt(index, points), pointAt(a, points)) && isLeftOrCollinear(pointAt((index + 1), points), pointAt(index, points), pointAt(a, points))) {
                                score += 3;
                            } else {
                                score += 2;
                            }
                        } else {
                            score += 1;
                        }
                        if (score > highScore) {
                            bestIndex = index;
                            highScore = score;
                        }
                    }
                    lower = subRange(a, bestIndex, points);
                    upper = subRange(bestIndex, a, points);
                }
                // Returning here handles one reflex vertex per call; the halves recurse until none
                // is left.
                polygons.addAll(decompose(lower));
                polygons.addAll(decompose(upper));
                return polygons;
            }
        }
        
        // no reflex vertex: large polygons are still split in half
        if (points.size > leafSize) {
            Array lower = subRange(0, points.size / 2, points);
            Array upper = subRange(points.size / 2, 0, points);
            polygons.addAll(decompose(lower));
            polygons.addAll(decompose(upper));
        } else {
            polygons.add(points);
        }
        
        // Each piece is replaced by PolygonOffsetter.offset(piece, 0f) before empty ones are
        // dropped.
        for (int i = 0; i < polygons.size; i++) {
            polygons.set(i, PolygonOffsetter.offset(((Array) polygons.get(i)), 0f));
        }
        // and remove if blank
        for (int i = polygons.size - 1; i >= 0; i--) {
            if (((Array) polygons.get(i)).size == 0) {
                polygons.removeIndex(i);
            }
        }
        return polygons;
    }

    private static boolean isRightTurn(Vector2 p, Vector2 q, Vector2 r) {
        return orientation(p, q, r) < 0;
    }

    private static boolean isRightOrCollinear(Vector2 p, Vector2 q, Vector2 r) {
        return orientation(p, q, r) <= 0.0f;
    }

}
