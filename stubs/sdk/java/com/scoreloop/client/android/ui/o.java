/* Stand-in for the Scoreloop SDK (not served by any registry), under the name the game uses: reaches the manager. */
package com.scoreloop.client.android.ui;

public class o {
    public static ScoreloopManager b() {
        return ScoreloopManagerSingleton.get();
    }
}
