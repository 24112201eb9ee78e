/*
 * Checks WeightedBitSet, whose nextIndex picks among set indices either at random or, after
 * prepareSchedule(n), from n picks dealt in proportion to their weights. peekIndex finds an unset
 * index without changing the bits or the schedule, and saveState and restoreState bring back an
 * earlier set of bits.
 */
package com.zaldetro.games.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WeightedBitSetTest {

    @Test
    public void scheduleDealsTypesInProportionToTheirWeights() {
        WeightedBitSet types = new WeightedBitSet(4);
        types.set(0);
        types.set(1);
        types.set(3);
        types.setWeight(3, 2);

        types.prepareSchedule(8);

        int[] counts = new int[4];
        for (int i = 0; i < 8; i++) {
            counts[types.nextIndex()]++;
        }
        assertEquals(0, counts[2]);
        assertEquals(8, counts[0] + counts[1] + counts[3]);
        // With a total of 8, these lower bounds pin the counts to exactly 2, 2 and 4, the 1:1:2
        // share of the weights.
        assertTrue(counts[3] >= 4 && counts[0] >= 2 && counts[1] >= 2);
    }

    @Test
    public void randomPicksStayOnActiveTypes() {
        WeightedBitSet types = new WeightedBitSet(5);
        types.set(1);
        types.set(4);
        for (int i = 0; i < 200; i++) {
            int index = types.nextIndex();
            assertTrue(index == 1 || index == 4);
        }
    }

    @Test
    public void peekFindsAnInactiveTypeIncludingTheLast() {
        WeightedBitSet types = new WeightedBitSet(3);
        types.set(0);
        types.set(1);
        // Index 2 is the only unset index, so every one of the 50 peeks must return it.
        for (int i = 0; i < 50; i++) {
            assertEquals(2, types.peekIndex());
        }
        assertTrue(types.get(0) && types.get(1) && !types.get(2));

        // a peek while a schedule is dealt takes no scheduled pick: the schedule still deals both
        types.prepareSchedule(2);
        int first = types.nextIndex();
        assertEquals(2, types.peekIndex());
        assertEquals(1, first + types.nextIndex());
    }

    @Test
    public void savedStateComesBack() {
        WeightedBitSet types = new WeightedBitSet(3);
        types.set(2);
        types.saveState();
        types.clear();
        types.set(0);

        types.restoreState();

        assertTrue(types.get(2) && !types.get(0));
    }
}
