/* Stand-in for the Scoreloop SDK (not served by any registry), under the name the game uses: asked whether play may start. */
package com.scoreloop.client.android.ui;

public interface a_2 {
    boolean a();
}
