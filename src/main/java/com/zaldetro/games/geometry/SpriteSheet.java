/*
 * Polygon whose vertex array packs several polygons end to end, with offsets holding each one's
 * first float index. A cursor walks them: rewind, read getOffset, getLength or area for the
 * current polygon, and advance until it returns false. getMesh fan-triangulates all of them into
 * one textured Mesh kept until disposeMesh; getParts caches DEFAULT_SPLITTER's result; split
 * copies each polygon out on its own.
 */
package com.zaldetro.games.geometry;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

import java.util.Arrays;
import java.util.Iterator;

public class SpriteSheet extends Polygon implements Splitter
  {
    private static Splitter DEFAULT_SPLITTER = AreaLimiter.getInstance();
    private int cursor = 0;
    private Mesh mesh = null;
    private Array cachedParts = null;

    public final int count;
    /**
     * Stored as short, so the packed array must stay within 32767 floats.
     */
    private final short[] offsets;

    public SpriteSheet(Array sheet)
    {
      super(flatten(sheet));
      this.count = sheet.size;
      offsets = new short[count];
      short off = 0;

      // Running sum of two floats per point: polygons of 4, 3 and 3 points give 0, 8, 14.
      for (int i = 0; i < count; i++) {
        offsets[i] = off;
        off += (short)(((Array)sheet.get(i)).size * 2);
      }
    }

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
      VertexAttributes attributes = new VertexAttributes(new VertexAttribute(VertexAttributes.Usage.Position, 3, "a_position"), new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "a_texCoord0"));

      float[] vertexArray = new float[getVertices().length / 2 * 5];
      int m = 0;

      // Resetting the transform leaves only a -0.5 shift, centring 0..1 coordinates on the origin;
      // it overwrites the polygon's own scale, rotation and position.
      setScale(1, 1);
      setRotation(0);
      setPosition(-0.5f, -0.5f);

      Array indicies = new Array();

      for (int i = 0; i < getVertices().length; i += 2) {
        vertexArray[m++] = getTransformedVertices()[i];
        vertexArray[m++] = getTransformedVertices()[i + 1];

        vertexArray[m++] = 0.0f;
        // Raw 0..1 coordinates map into the region, with y flipped so y=0 lands on V2 and y=1 on
        // V.
        vertexArray[m++] = region.getU() + getVertices()[i] * (region.getU2() - region.getU());
        vertexArray[m++] = region.getV() + (1 - getVertices()[i + 1]) * (region.getV2() - region.getV());
      }
      rewind();
      do{
        short first = (short)(getOffset() / 2);
        // Fan per polygon: for first vertex f and n vertices, k runs f+2..f+n emitting (f, k-1,
        // k-2), all global vertex numbers.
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
      mesh.setVertices(vertexArray);
      mesh.setIndices(shortArray);
      return mesh;
    }

    public Mesh getMesh(TextureRegion region) {
      // Built from the first region passed; later regions are ignored until disposeMesh clears the
      // cache.
      if (mesh == null) {
        mesh = buildMesh(region);
      }
      return mesh;
    }

    @Override
    public Array split(SpriteSheet sheet)
    {
      // Uses only the argument, not this object, and leaves the argument's cursor past the end.
      Array array = new Array(sheet.count);

      sheet.rewind(); 
      do { 
        int length = sheet.getLength();

        SpriteSheet part = new SpriteSheet(Arrays.copyOfRange(sheet.getVertices(), sheet.getOffset(), length + sheet.getOffset()));
        array.add(part);
      }
      while (sheet.advance());

      return array;
    }

    @Override
    public float area() {
      float area = 0;
      float[] pts = getTransformedVertices();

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
     * Float count of the current polygon; the last polygon runs to the end of getVertices().
     */
    public int getLength() {
      // Offsets 0, 8, 14 in 20 floats: cursor 1 gives 14 - 8 = 6, cursor 2 gives 20 - 14 = 6.
      return (cursor == offsets.length - 1 ? (short)getVertices().length : offsets[(cursor + 1)]) - getOffset();
    }

    /**
     * Once false, cursor equals count and getOffset would read past offsets, so rewind before
     * reading again.
     */
    public boolean advance() { cursor += 1;
      return cursor < count; }

    public void disposeMesh() {
      if (mesh != null) {
        mesh.dispose();
        mesh = null;
      }
    }

    public Array getParts() {
      if (cachedParts == null) {
        // Computed once; later vertex changes do not refresh it.
        cachedParts = DEFAULT_SPLITTER.split(this);
      }
      return cachedParts;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      int offIndex = 0;
      for (int i = 0; i < getVertices().length; ) {
        if ((offIndex < offsets.length) && (offsets[offIndex] == i)) {
          offIndex++;
          sb.append('\n');
        }
        sb.append('(');
        sb.append(getVertices()[(i++)]);
        sb.append(", ");
        sb.append(getVertices()[(i++)]);
        sb.append(")\n");
      }
      return sb.toString();
    }
  }
