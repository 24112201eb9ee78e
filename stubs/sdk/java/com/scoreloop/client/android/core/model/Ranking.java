/* Stand-in for the Scoreloop SDK (not served by any registry): the place of a score in its mode. */
package com.scoreloop.client.android.core.model;

public class Ranking {
    private final int rank;

    public Ranking(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }
}
