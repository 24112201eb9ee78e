/*
 * Holds a row-major int pixel array of width by height and reports whether a pixel is set, meaning
 * its lowest byte is at least threshold, 20 by default. Positions outside the grid read as unset.
 * Scale stays within 0.9..12 and kernel size within 1..10; valid and done start false.
 */
package com.zaldetro.games.geometry;

import com.badlogic.gdx.math.Vector2;

public class BitGrid {

    public int width, height;
    private float scale;
    private int[] data;
    private int shiftedThreshold;
    private int kernelSize;
    private byte threshold;
    public boolean valid, done;

    public BitGrid(int[] data, int w, int h) {
        this.data = data;
        this.width = w;
        this.height = h;
        setThreshold((byte) 20);
        setScale(8f);
        setKernelSize(1);

        valid = false;
        done = false;
    }

    private void setKernelSize(int i) {
        if (i < 1) {
            kernelSize = 1;
        } else if (i > 10) {
            kernelSize = 10;
        } else {
            kernelSize = i;
        }
    }

    public float getScale() {
        return scale;
    }

    public void setThreshold(byte input) {
        threshold = input;
        shiftedThreshold = input << 24;
    }

    public void setScale(float s) {
        scale = s;
        if (scale > 12.0f) {
            scale = 12.0f;
        }
        if (scale < 0.9f) {
            scale = 0.9f;
        }
    }

    /**
     * Flat index y * width + x; anything outside 0..width*height-1 returns false instead of
     * throwing.
     */
    public boolean isSet(int i) {
        if (i >= 0 && i < width * height) {
            boolean out = false;

            // The low 8 bits give 0..255 against a signed byte threshold, so a negative threshold
            // marks every in-range pixel set.
            long alpha = data[i] & 0xff;

            if (alpha >= threshold) {
                out = true;
            }
            return out;
        }
        return false;
    }

    public boolean isSet(int x, int y) {
        if (x >= 0 && x < width && y >= 0 && y < height) {
            boolean out = false;
            long alpha = data[y * width + x] & 0xff;

            if (alpha >= threshold) {
                out = true;
            }
            return out;
        }
        return false;
    }

    public boolean isSet(Vector2 point) {
        // The int cast truncates toward zero, so x = -0.5 becomes 0 and passes the bounds test.
        return isSet((int) point.x, (int) point.y);
    }

    public int getKernelSize() {
        return kernelSize;
    }

    public boolean inBounds(Vector2 v) {
        return ((v.x >= 0) && (v.x < width) && (v.y >= 0) && v.y < height);
    }

    public boolean hasData() {
        return data != null && data.length > 0 && data.length == width * height;
    }

}
