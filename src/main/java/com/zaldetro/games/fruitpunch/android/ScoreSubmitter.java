/*
 * Wraps an int score and mode in a Score and posts its submission to the UI thread, where
 * ScoreSubmitRunnable uses the single ScoreController kept here. As that controller's observer,
 * this class does nothing with responses or failures.
 */
package com.zaldetro.games.fruitpunch.android;

import android.app.Activity;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;

public class ScoreSubmitter implements RequestControllerObserver {

    protected Activity activity;
    /**
     * One controller, with this object as observer, serves every submission.
     */
    protected final ScoreController scoreController = new ScoreController(this);

    public ScoreSubmitter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void requestControllerDidReceiveResponse (RequestController pController) {
        
    }

    @Override
    public void requestControllerDidFail (RequestController pController, Exception pException) {

    }

    public void submitScore (int score, int mode) {
        Score finalScore = new Score(Double.valueOf(score), null);
        // The mode is stored on the Score and also passed on, where it decides whether a ranking
        // is requested.
        finalScore.setMode(mode);

        activity.runOnUiThread(new ScoreSubmitRunnable(this, finalScore, mode));

    }

}
