/* Stand-in for the Scoreloop SDK (not served by any registry): a request to the score service, answered later on the main thread. */
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.ui.ScoreloopManager;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public abstract class RequestController {
    private final RequestControllerObserver observer;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected RequestController(RequestControllerObserver observer) {
        this.observer = observer;
    }

    public void setCachedResponseUsed(boolean used) {
    }

    protected ScoreloopManager service() {
        return ScoreloopManagerSingleton.get();
    }

    /**
     * Always answers success here; the SDK reports failures through requestControllerDidFail.
     */
    protected void respond() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                observer.requestControllerDidReceiveResponse(RequestController.this);
            }
        });
    }
}
