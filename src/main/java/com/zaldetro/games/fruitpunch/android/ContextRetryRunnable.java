/*
 * Posted 20 seconds after any failed UserContextSync request; it starts a fresh context load,
 * whichever request failed.
 */
package com.zaldetro.games.fruitpunch.android;

class ContextRetryRunnable implements Runnable {

    final UserContextSync sync;

    ContextRetryRunnable(UserContextSync sync) {
        this.sync = sync;
    }

    @Override public void run () {
        sync.loadContext();
    }

}
