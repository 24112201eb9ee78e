/* Stand-in for the Scoreloop SDK (not served by any registry): holds the one manager of the process. */
package com.scoreloop.client.android.ui;

import android.content.Context;

public class ScoreloopManagerSingleton {
    private static ScoreloopManager manager;

    public static void init(Context context, String secret) {
        manager = new ScoreloopManager();
    }

    public static ScoreloopManager get() {
        if (manager == null) {
            throw new IllegalStateException("ScoreloopManagerSingleton.init was not called");
        }
        return manager;
    }

    public static void destroy() {
        manager = null;
    }
}
