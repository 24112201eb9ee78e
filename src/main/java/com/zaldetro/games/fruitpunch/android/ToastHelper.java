package com.zaldetro.games.fruitpunch.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {

    /**
     * The toast is returned unshown; the caller decides when to show it.
     */
    @SuppressLint("ShowToast")
    
    public static Toast makeStyledToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);

        View v = toast.getView();
        if (v == null) {
            // Where the system draws text toasts itself, the toast has no view: one is made here.
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            message.setText(text);
            toast.setView(v = message);
        }
        // Restyles the default toast view: tile background and red text with a grey shadow.
        v.setBackgroundResource(R.drawable.tile);

        TextView tv = (TextView)v.findViewById(android.R.id.message);
        tv.setTextColor(Color.rgb(212, 30, 69));
        tv.setShadowLayer(1, 1, 1, 0xFF888888);

        return toast;
    }

    /** Shows the styled toast on the UI thread. */
    public static void showStyledToast(Activity activity, CharSequence text, int duration) {
        activity.runOnUiThread(new ToastRunnable(activity, text, duration));
    }

}
