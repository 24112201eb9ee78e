/*
 * Posted by ToastHelper.showStyledToast so the styled toast is built and shown on the UI thread,
 * where Toast has a Looper.
 */
package com.zaldetro.games.fruitpunch.android;

import android.app.Activity;
import android.content.Context;

class ToastRunnable implements Runnable {
    private final Activity activity;
    private final CharSequence text;
    private final int duration;

    ToastRunnable (Activity activity, CharSequence text, int duration) {
        this.activity = activity;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run () {
        ToastHelper.makeStyledToast((Context) activity, text, duration).show();
    }

}
