package com.zaldetro.games.geometry;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.ai;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

import java.util.Arrays;
import java.util.Iterator;

public class SpriteSheet extends ai implements Splitter
  {
    private static Splitter DEFAULT_SPLITTER = AreaLimiter.getInstance();
    private int cursor = 0;
    private Mesh mesh = null;
    private Array cachedParts = null;

    public final int count;
    /**
     * Start index, in floats, of each polygon. Being shorts, they limit the flattened coordinates
     * to 32767 floats.
     */
    private final short[] offsets;

    /**
     * Polygons are flattened to x, y pairs. Example: polygons of 3 and 4 points give offsets 0 and
     * 6 over 14 floats.
     */
    public SpriteSheet(Array sheet)
    {
      super(flatten(sheet));
      this.count = sheet.size;
      offsets = new short[count];
      short off = 0;

      for (int i = 0; i < count; i++) {
        offsets[i] = off;
        off += (short)(((Array)sheet.get(i)).size * 2);
      }
    }

    /**
     * Wraps one polygon; its single offset is 0.
     */
    public SpriteSheet(float[] coordinateBuffer)
    {
      super(coordinateBuffer);
      this.count = 1;
      offsets = new short[1];
    }

    private static float[] flatten(Array polyList) {
      FloatArray out = new FloatArray();
      for (Iterator i = polyList.iterator(); i.hasNext(); ) {
        Array poly = (Array)i.next();
        for (Vector2 v : (Iterable<Vector2>) poly) {
          out.add(v.x);
          out.add(v.y);
        }
      }
      return out.toArray();
    }

    private Mesh buildMesh(TextureRegion region) {
      VertexAttributes attributes = new VertexAttributes(new VertexAttribute(0, 3, "a_position"), new VertexAttribute(3, 2, "a_texCoords"));

      // Five floats per vertex: two position values, z = 0, then two texture coordinates
      // interpolated across region, with the second one flipped.
      float[] vertexArray = new float[a().length / 2 * 5];
      int m = 0;

      b(1, 1);
      a(0);
      a(-0.5f, -0.5f);

      Array indicies = new Array();

      for (int i = 0; i < a().length; i += 2) {
        vertexArray[m++] = b()[i];
        vertexArray[m++] = b()[i + 1];

        vertexArray[m++] = 0.0f;
        vertexArray[m++] = region.l() + a()[i] * (region.n() - region.l());
        vertexArray[m++] = region.m() + (1 - a()[i + 1]) * (region.o() - region.m());
      }
      // Each polygon becomes a triangle fan anchored at its first vertex. Indices are shorts, so
      // vertex numbers must fit that range.
      rewind();
      do{
        short first = (short)(getOffset() / 2);
        for (short k = (short)(getOffset() / 2 + 2); k <= (short)(getOffset() / 2 + getLength() / 2); k++) {
          indicies.add(first);//initial point
          indicies.add((short)(k - 1));
          indicies.add((short)(k - 2));
        }
      }
      while (advance());

      Mesh mesh = new Mesh(true, vertexArray.length, indicies.size, attributes);
      short[] shortArray = new short[indicies.size];
      for (int i = 0; i < indicies.size; i++) {
        shortArray[i] = ((Short)indicies.get(i)).shortValue();
    }
      mesh.a(vertexArray);
      mesh.a(shortArray);
      return mesh;
    }

    /**
     * Built once and cached; a later region is ignored until disposeMesh clears the cache.
     */
    public Mesh getMesh(TextureRegion region) {
      if (mesh == null) {
        mesh = buildMesh(region);
      }
      return mesh;
    }

    /**
     * Each polygon is copied unchanged into its own single-polygon sheet.
     */
    @Override
    public Array split(SpriteSheet sheet)
    {
      Array array = new Array(sheet.count);

      sheet.rewind(); 
      do { 
        int length = sheet.getLength();

        SpriteSheet part = new SpriteSheet(Arrays.copyOfRange(sheet.a(), sheet.getOffset(), length + sheet.getOffset()));
        array.add(part);
      }
      while (sheet.advance());

      return array;
    }

    /**
     * Shoelace area of the current polygon, wrapping its last point to the first. It is positive
     * for counter-clockwise order.
     */
    @Override
    public float c() {
      float area = 0;
      float[] pts = b();

      int pointCount = getLength();

      for (int p = 0; p < pointCount; p += 2) {
        float x1 = pts[getOffset() + p], y1 = pts[getOffset() + p + 1];
        float x2 = pts[getOffset() + ((p + 2) % pointCount)],
          y2 = pts[getOffset() + ((p + 3) % pointCount)];
        area = area + x1 * y2 - x2 * y1;
      }
      area *= 0.5f;
      return area;
    }

    public void rewind() { cursor = 0; }

    public int getOffset()
    {
      return offsets[cursor];
    }

    /**
     * Float count of the current polygon; the last polygon runs to the end of a().
     */
    public int getLength() {
      return (cursor == offsets.length - 1 ? (short)a().length : offsets[(cursor + 1)]) - getOffset();
    }

    /**
     * Leaves cursor at count after the last polygon, so rewind() is needed before getOffset works
     * again.
     */
    public boolean advance() { cursor += 1;
      return cursor < count; }

    public void disposeMesh() {
      if (mesh != null) {
        mesh.dispose();
        mesh = null;
      }
    }

    /**
     * Computed once with DEFAULT_SPLITTER and reused on later calls.
     */
    public Array getParts() {
      if (cachedParts == null) {
        cachedParts = DEFAULT_SPLITTER.split(this);
      }
      return cachedParts;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      int offIndex = 0;
      for (int i = 0; i < a().length; ) {
        // Each polygon's coordinates are preceded by a blank line.
        if ((offIndex < offsets.length) && (offsets[offIndex] == i)) {
          offIndex++;
          sb.append('\n');
        }
        sb.append('(');
        sb.append(a()[(i++)]);
        sb.append(", ");
        sb.append(a()[(i++)]);
        sb.append(")\n");
      }
      return sb.toString();
    }
  }
