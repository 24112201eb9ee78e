/* Stand-in for the Scoreloop SDK (not served by any registry): submits a score. */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;

public class ScoreController extends RequestController {
    public ScoreController(RequestControllerObserver observer) {
        super(observer);
    }

    public void submitScore(Score score) {
        service().getScores().add(score);
        respond();
    }
}
