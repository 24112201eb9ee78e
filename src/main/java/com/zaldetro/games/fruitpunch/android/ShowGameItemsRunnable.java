/*
 * Opens GameItemsScreenActivity with the tags as a "tags" extra once terms are accepted. Otherwise
 * it makes two calls to the manager's a, the second with the activity and termsCallback, and
 * stores itself as pendingAction. The tags stay in the runnable, so a rerun after acceptance opens
 * the screen with the same tags.
 */
package com.zaldetro.games.fruitpunch.android;

import android.content.Intent;

import com.scoreloop.client.android.ui.GameItemsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

class ShowGameItemsRunnable implements Runnable {

    final GameServices services;

    private final String[] tags;

    ShowGameItemsRunnable(GameServices services, String[] tags) {
        this.services = services;
        this.tags = tags;
    }

    @Override public void run () {

        if (!services.termsAccepted) {
            ScoreloopManagerSingleton.get().a(true);
            ScoreloopManagerSingleton.get().a(services.activity, services.termsCallback);
            services.pendingAction = this;
        } else {
            Intent intent = new Intent(services.activity, GameItemsScreenActivity.class);
            intent.putExtra("tags", tags);
            services.activity.startActivity(intent);
        }

    }

}
