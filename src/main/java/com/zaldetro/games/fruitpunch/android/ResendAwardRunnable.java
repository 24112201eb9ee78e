/*
 * Hands the amount stored on the PendingEventReporter, together with that reporter, to the a
 * method of the Tapjoy connection instance.
 */
package com.zaldetro.games.fruitpunch.android;

import com.tapjoy.TapjoyConnect;

class ResendAwardRunnable implements Runnable {

    final PendingEventReporter reporter;

    ResendAwardRunnable(PendingEventReporter reporter) {
        this.reporter = reporter;
    }

    @Override public void run () {
        TapjoyConnect.getTapjoyConnectInstance().a(reporter.amount, reporter);
    }

}
