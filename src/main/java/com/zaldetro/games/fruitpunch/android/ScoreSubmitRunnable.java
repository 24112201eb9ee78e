/*
 * Runs on the UI thread after ScoreSubmitter.submitScore: it submits the score through the
 * submitter's shared ScoreController, then, for any mode other than 0, starts a ranking request
 * whose result RankingObserver reports.
 */
package com.zaldetro.games.fruitpunch.android;

import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.model.Score;

class ScoreSubmitRunnable implements Runnable {

    final ScoreSubmitter submitter;
    
    private final Score score;
    
    private final int mode;

    ScoreSubmitRunnable(ScoreSubmitter submitter, Score score, int mode) {
        this.submitter = submitter;
        this.score = score;
        this.mode = mode;
    }

    @Override
    public void run () {
        submitter.scoreController.submitScore(score);

        // Mode 0 scores are submitted without a rank message.
        if (mode != 0) {
            new RankingController(new RankingObserver(this)).loadRankingForScore(score);
        }
    }
    
}
