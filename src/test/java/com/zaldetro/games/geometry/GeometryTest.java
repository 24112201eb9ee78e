/*
 * Checks how outlines are cut into smaller polygons. SpriteSheet.getParts and HullSplitter.split
 * break one shape into fragments, Polygons.decompose turns a point ring into convex pieces of at
 * most leafSize points, and SweepEdge orders edges along an axis chosen by its Orientation. Most
 * tests require the pieces to cover exactly the input's area.
 */
package com.zaldetro.games.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;

public class GeometryTest {

    /**
     * Pairs consecutive coordinates into points, so ring(0, 0, 1, 0) gives (0,0) then (1,0); an
     * odd count throws at xy[i + 1].
     */
    private static Array<Vector2> ring(float... xy) {
        Array<Vector2> points = new Array<Vector2>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new Vector2(xy[i], xy[i + 1]));
        }
        return points;
    }

    /**
     * Each part is rewound and must then report a positive area before it is added, so a part with
     * negative area fails here instead of lowering the sum.
     */
    private static float totalArea(Array parts) {
        float sum = 0;
        for (Object part : parts) {
            SpriteSheet sheet = (SpriteSheet) part;
            sheet.rewind();
            assertTrue("fragments keep counter-clockwise order", sheet.area() > 0);
            sum += sheet.area();
        }
        return sum;
    }

    @Test
    public void spriteOutlineBreaksIntoSmallFragmentsCoveringIt() {
        Array<Array<Vector2>> outline = new Array<Array<Vector2>>();
        outline.add(ring(0, 0, 1, 0, 1, 1, 0, 1));
        SpriteSheet sheet = new SpriteSheet(outline);

        Array parts = sheet.getParts();

        assertEquals(1f, totalArea(parts), 1e-4f);
        // four corner pieces from the long edges, the centre split around its centroid
        assertTrue(parts.size > 5);
        // Compares identity: a second getParts must return the very same Array, not a new split.
        assertTrue(parts == sheet.getParts());
    }

    @Test
    public void shortEdgedPolygonPassesThroughWhole() {
        // A right triangle with legs 0.3, so its area is 0.3 * 0.3 / 2 = 0.045; its longest side
        // is about 0.42.
        SpriteSheet small = new SpriteSheet(new float[] {0, 0, 0.3f, 0, 0, 0.3f});

        Array parts = HullSplitter.getInstance().split(small);

        assertEquals(1, parts.size);
        assertEquals(0.045f, totalArea(parts), 1e-5f);
    }

    @Test
    public void oneLongEdgeGetsAPartnerHalfTheRingAway() {
        // Sides are 0.9, 0.2, about 0.41 and about 0.58 long, and the shoelace sum gives an area
        // of 0.175.
        SpriteSheet sliver = new SpriteSheet(new float[] {0, 0, 0.9f, 0, 0.9f, 0.2f, 0.5f, 0.3f});

        Array parts = HullSplitter.getInstance().split(sliver);

        assertEquals(2, parts.size);
        assertEquals(new SpriteSheet(new float[] {0, 0, 0.9f, 0, 0.9f, 0.2f, 0.5f, 0.3f}).area(), totalArea(parts), 1e-5f);
    }

    @Test
    public void aLeafWithEveryEdgeLongIsCutAtEachEdgeAroundAMiddlePiece() {
        // A regular octagon of radius 2 with a point every 45 degrees, counter-clockwise. Each
        // side is 4 sin 22.5° ≈ 1.53 and the area is 8√2 ≈ 11.31, so the nine parts are one per
        // side plus the middle piece.
        float[] octagon = new float[16];
        for (int i = 0; i < 8; i++) {
            octagon[2 * i] = (float) (2 * Math.cos(i * Math.PI / 4));
            octagon[2 * i + 1] = (float) (2 * Math.sin(i * Math.PI / 4));
        }

        Array parts = HullSplitter.getInstance().split(new SpriteSheet(octagon));

        assertEquals(9, parts.size);
        assertEquals(new SpriteSheet(octagon).area(), totalArea(parts), 1e-4f);
    }

    @Test
    public void aNotchIsCutToTheNotchItSeesAcrossTheStartOfTheRing() {
        // notches at the first and the third point, a spike between them
        Array<Vector2> shape = ring(1, 0, 2, 3.4641016f, -0.5f, 0.8660254f, -2, 0, -1, -1.7320508f, 0.5f, -0.8660254f);

        Array pieces = Polygons.decompose(shape);

        assertEquals(2, pieces.size);
        assertEquals(3, Math.min(((Array) pieces.get(0)).size, ((Array) pieces.get(1)).size));
    }

    @Test
    public void sweepEdgesSortAlongTheirDirectionsAxis() {
        // The first two points are shared, so only the third decides the order: Vertical edges
        // compare its x (1 before 3) and Horizontal ones its y (2 before 4), whatever the other
        // coordinate.
        Vector2 v = new Vector2();
        SweepEdge right = new SweepEdge(v, v, new Vector2(3, 0), Orientation.Vertical);
        SweepEdge left = new SweepEdge(v, v, new Vector2(1, 5), Orientation.Vertical);
        SweepEdge high = new SweepEdge(v, v, new Vector2(0, 4), Orientation.Horizontal);
        SweepEdge low = new SweepEdge(v, v, new Vector2(9, 2), Orientation.Horizontal);

        Array<SweepEdge> vertical = new Array<SweepEdge>(new SweepEdge[] {right, left});
        vertical.sort();
        Array<SweepEdge> horizontal = new Array<SweepEdge>(new SweepEdge[] {high, low});
        horizontal.sort();

        assertTrue(vertical.first() == left && horizontal.first() == low);
    }

    @Test
    public void concaveOutlineDecomposesIntoConvexPiecesOfTheSameArea() {
        // an L shape given clockwise, with a notch cut into its long side
        Array<Vector2> shape = ring(0, 0, 0, 4, 1, 4, 1, 1, 2, 1.5f, 3, 1, 3, 0);
        // This ring runs clockwise, so signedArea gives -6.5 and the negation makes 6.5, which the
        // counter-clockwise pieces must sum to.
        float area = -Polygons.signedArea(shape);

        Array pieces = Polygons.decompose(shape);

        float sum = 0;
        for (Object o : pieces) {
            Array<Vector2> piece = (Array<Vector2>) o;
            assertTrue(piece.size >= 3 && piece.size <= Polygons.leafSize);
            for (int i = 0; i < piece.size; i++) {
                // Every consecutive triple, wrapping past the end, must turn left, so each piece
                // is convex and counter-clockwise.
                Vector2 a = piece.get(i), b = piece.get((i + 1) % piece.size), c = piece.get((i + 2) % piece.size);
                assertTrue("convex", Polygons.orientation(a, b, c) > 0);
            }
            sum += Polygons.signedArea(piece);
        }
        assertTrue(pieces.size >= 2);
        assertEquals(area, sum, 1e-4f);
    }

    @Test
    public void manyPointedConvexPolygonIsHalvedForBox2D() {
        // Twelve points 30 degrees apart on the unit circle, with an area of 6 sin 30° = 3.
        Array<Vector2> circle = new Array<Vector2>();
        for (int i = 0; i < 12; i++) {
            circle.add(new Vector2((float) Math.cos(i * Math.PI / 6), (float) Math.sin(i * Math.PI / 6)));
        }
        float area = Polygons.signedArea(circle);

        Array pieces = Polygons.decompose(circle);

        float sum = 0;
        for (Object o : pieces) {
            assertTrue(((Array) o).size <= Polygons.leafSize);
            sum += Polygons.signedArea((Array) o);
        }
        assertEquals(area, sum, 1e-4f);
    }
}
