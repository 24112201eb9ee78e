/* Stand-in for the legacy AdMob SDK (not served by any registry): a full-screen ad, ready once loaded, closed right after it shows. */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and nothing is fetched, unlike the SDK; the ad turns ready when the
     * main looper next runs.
     */
    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onReceiveAd(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        if (listener != null) {
            listener.onPresentScreen(this);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDismissScreen(InterstitialAd.this);
                }
            });
        }
    }
}
