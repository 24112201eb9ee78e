/* Stand-in for the Scoreloop SDK (not served by any registry): ranks a score among those submitted in its mode. */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Ranking;
import com.scoreloop.client.android.core.model.Score;

public class RankingController extends RequestController {
    private Ranking ranking;

    public RankingController(RequestControllerObserver observer) {
        super(observer);
    }

    public void loadRankingForScore(Score score) {
        int rank = 1;
        for (Score other : service().getScores()) {
            if (other.getMode().equals(score.getMode()) && other.getResult() > score.getResult()) {
                rank++;
            }
        }
        ranking = new Ranking(rank);
        respond();
    }

    public Ranking getRanking() {
        return ranking;
    }
}
