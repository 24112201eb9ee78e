/*
 * Opens LeaderboardsScreenActivity with the mode as a "mode" extra once terms are accepted.
 * Otherwise it makes two calls to the manager's a, the second with the activity and termsCallback,
 * and stores itself as pendingAction. The mode stays in the runnable, so a rerun after acceptance
 * opens the same leaderboard.
 */
package com.zaldetro.games.fruitpunch.android;

import android.content.Intent;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

class ShowLeaderboardsRunnable implements Runnable {

    final GameServices services;

    private final int mode;

    ShowLeaderboardsRunnable(GameServices services, int mode) {
        this.services = services;
        this.mode = mode;
    }

    @Override public void run () {
        if (!services.termsAccepted) {
            ScoreloopManagerSingleton.get().a(true);
            ScoreloopManagerSingleton.get().a(services.activity, services.termsCallback);
            services.pendingAction = this;
        } else {
            Intent intent = new Intent(services.activity, LeaderboardsScreenActivity.class);
            intent.putExtra("mode", mode);
            services.activity.startActivity(intent);
        }
    }

}
