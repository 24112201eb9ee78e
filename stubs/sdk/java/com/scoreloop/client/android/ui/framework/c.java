/* Stand-in for the Scoreloop SDK (not served by any registry), under the name the game uses: a short toast. */
package com.scoreloop.client.android.ui.framework;

import android.app.Activity;
import android.widget.Toast;

public class c {
    public static void a(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
