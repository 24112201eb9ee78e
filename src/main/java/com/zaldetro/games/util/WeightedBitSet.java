/*
 * Treats set bits as active indices, each with a weight that starts at 1, and draws indices from
 * them. nextIndex serves a prepared schedule first, if one exists, and otherwise picks an active
 * index at random with a chance roughly in proportion to its weight. prepareSchedule builds that
 * fixed-length sequence so each active index appears about in proportion to its weight, at least
 * once where room allows. saveState and restoreState snapshot only the active bits, not the
 * weights.
 */
package com.zaldetro.games.util;

import com.badlogic.gdx.math.MathUtils;

import java.util.BitSet;

public class WeightedBitSet extends BitSet {

    private final float[] weights;
    private int[] schedule;
    private int cursor = -1;
    private final BitSet savedMask = new BitSet();

    public WeightedBitSet(int size) {
        super(size);
        weights = new float[size];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = 1;
        }
    }

    /**
     * Walks active indices in order, adding their weights, and returns the last index visited
     * before the running total reached score; with active 0 and 2 weighted 1 and 3, score 2.5
     * gives 2 and score 0.5 gives 0.
     */
    private int pickIndex(float score) {
        int i;
        float cursor = 0;
        int result=-1;

        for (i=0; i < weights.length; i++) {
            if (get(i)) {
                if (cursor < score) {
                    cursor += weights[i];
                    result = i;
                } else {
                    return result;
                }
            }
        }
        return result;
    }

    private float totalWeight() {
        int i;
        float sum = 0;

        for (i=0; i < weights.length; i++) {
            if (get(i)) {
                sum += weights[i];
            }
        }

        return sum;
    }

    public void saveState() {
        savedMask.clear();
        savedMask.or(this);
    }
    public void prepareSchedule(int size) {
        schedule = new int[size];
        WeightedBitSet copy = new WeightedBitSet(weights.length);

        copy.clear();
        copy.or(this);

        int[] counts = new int[weights.length];
        int i, index;
        int left = size;
        float w = totalWeight();

        // Every active index gets at least one opportunity to play
        for (i=0; i<counts.length; i++) {
            if (get(i)) {
                copy.setWeight(i, weights[i]);
                // With size 10 and active weights 1 and 3, counts start at 2 and 7, which leaves 1
                // slot to hand out by a weighted draw.
                counts[i] = Math.max(1, (int) (size * weights[i] / w));
                left -= counts[i];
            }
        }

        // Distribute remainder
        while (left > 0) {
            counts[copy.nextIndex()]++;
            left -= 1;
        }

        i = 0;

        // Fill our schedule
        while (i < size) {
            index = copy.nextIndex();

            if (counts[index] > 0) {
                schedule[i] = index;
                counts[index]--;
                i++;
            } else {
                // An index whose quota is used up is removed from the copy, so later draws fall
                // only on indices still owed slots.
                copy.clear(index);
            }
        }

        cursor = 0;
    }

    public void setWeight(int idx, float weight) {
        if (idx >= weights.length || idx < 0) {
            throw new IndexOutOfBoundsException();
        }
        weights[idx] = weight;
    }

    public void restoreState() {
        clear();
        or(savedMask);
    }

    public void resetSchedule() {
        schedule = null;
        cursor = -1;
    }

    public int nextIndex() {
        int index;
        if (cursor > -1){
            if (cursor < schedule.length) {
                index = schedule[cursor];
                cursor++;
                return index;
            } else {
                resetSchedule();
            }
        }

        if (totalWeight() == 0) {
            // With zero total weight, such as when no bits are active, any index is returned
            // uniformly, active or not.
            return MathUtils.random(weights.length-1);
        } else {
            return pickIndex(MathUtils.random(0f, totalWeight()));
        }
    }

    public int peekIndex() {
        int index;
        // The prepared schedule is kept for nextIndex; the peek picks at random among the others.
        int scheduled = cursor;
        cursor = -1;
        flip(0, weights.length);
        index = nextIndex();
        flip(0, weights.length);
        cursor = scheduled;
        return index;
    }

}
