/*
 * Continuation that the screen runnables pass, with the activity, as termsCallback. It records the
 * terms status in GameServices and, on acceptance, runs the parked screen request.
 */
package com.zaldetro.games.fruitpunch.android;

import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

class TermsContinuation implements Continuation {

    final GameServices services;

    TermsContinuation(GameServices services) {
        this.services = services;
    }
    
    public void onTermsStatus (Boolean accepted, Exception error) {
        // A null status leaves termsAccepted and pendingAction as they are.
        if (accepted != null) {
            services.termsAccepted = accepted;

            if (accepted) {
                ScoreloopManagerSingleton.get().a((Continuation) null);
            }

            // termsAccepted is already true here, so the rerun action takes its open-the-screen
            // branch instead of parking itself again, and clearing the field afterwards removes no
            // new request.
            if (accepted && services.pendingAction != null) {
                services.pendingAction.run();
                services.pendingAction = null;
            }

        }
    }

    @Override public void withValue (Object value, Exception e) {
        onTermsStatus((Boolean) value, e);
    }

}
