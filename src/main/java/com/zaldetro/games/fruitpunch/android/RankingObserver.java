/*
 * Observer for the ranking request that ScoreSubmitRunnable starts for non-zero modes. On a
 * response it reads the rank and passes the submitter's activity, and a message built from the
 * rank, to c.a, appending "!" only for rank 1. A failed request produces no message.
 */
package com.zaldetro.games.fruitpunch.android;

import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;

class RankingObserver implements RequestControllerObserver {

    final ScoreSubmitRunnable submitRunnable;

    RankingObserver(ScoreSubmitRunnable submitRunnable) {
        this.submitRunnable = submitRunnable;
    }

    @Override public void requestControllerDidFail (RequestController aRequestController, Exception aException) {
    }

    @Override
    public void requestControllerDidReceiveResponse (final RequestController aRequestController) {
        // check results:
        final int rank = ((RankingController) aRequestController).getRanking().getRank();

        com.scoreloop.client.android.ui.framework.c.a(submitRunnable.submitter.activity, "Your're #" + rank + (rank == 1 ? "!" : ""));
    }
    
}
