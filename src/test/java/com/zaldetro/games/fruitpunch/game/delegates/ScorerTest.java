/*
 * Unit tests of Scorer, each built with 10 and 3000 and fed a hit count, a time and whether the
 * field is clear. The expected totals fix the combo and clear-bonus rules.
 */
package com.zaldetro.games.fruitpunch.game.delegates;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScorerTest {

    @Test
    public void hitsWithinTheWindowAddUpToACombo() {
        Scorer scorer = new Scorer(10, 3000);
        assertEquals(150, scorer.score(3, 100, false));
        assertEquals(250, scorer.score(2, 1000, false));
        assertEquals(2, scorer.getFilled());
    }

    @Test
    public void aLateHitStartsTheComboAgain() {
        Scorer scorer = new Scorer(10, 3000);
        scorer.score(3, 100, false);
        // The hit at 5000 comes more than 3000 after the one at 100, so the combo starts again and
        // getFilled is back to 1.
        assertEquals(100, scorer.score(2, 5000, false));
        assertEquals(1, scorer.getFilled());
    }

    @Test
    public void clearingTheFieldEarlyMultipliesThePoints() {
        Scorer scorer = new Scorer(10, 3000);
        scorer.score(2, 100, false);
        assertEquals(150 * 8 + 250, scorer.score(3, 100, true));
    }

    @Test
    public void repeatedEmptyHitsScoreNothing() {
        Scorer scorer = new Scorer(10, 3000);
        assertEquals(0, scorer.score(0, 100, false));
        assertEquals(0, scorer.score(0, 100, false));
    }
}
