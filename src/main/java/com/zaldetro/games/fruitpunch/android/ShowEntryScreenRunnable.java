/*
 * Opens EntryScreenActivity once terms are accepted. Before that, it makes two calls to the
 * manager's a, the second with the activity and termsCallback, and parks itself as pendingAction
 * so TermsContinuation can rerun it.
 */
package com.zaldetro.games.fruitpunch.android;

import android.content.Intent;

import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

class ShowEntryScreenRunnable implements Runnable {

    final GameServices services;

    ShowEntryScreenRunnable(GameServices services) {
        this.services = services;
    }

    @Override public void run () {
        if (!services.termsAccepted) {
            ScoreloopManagerSingleton.get().a(true);
            ScoreloopManagerSingleton.get().a(services.activity, services.termsCallback);
            services.pendingAction = this;
        } else {
            Intent intent = new Intent(services.activity, EntryScreenActivity.class);
            services.activity.startActivity(intent);
        }
    }

}
