/*
 * Posted to the UI thread when mergeUnlockKeys changes the stored keys; it submits the context, or
 * reloads it if the sync is offline.
 */
package com.zaldetro.games.fruitpunch.android;

class ContextUpdateRunnable implements Runnable {

    final UserContextSync sync;

    ContextUpdateRunnable(UserContextSync sync) {
        this.sync = sync;
    }

    @Override public void run () {
        sync.submitOrLoadContext();
    }

}
