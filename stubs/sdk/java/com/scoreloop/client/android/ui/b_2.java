/* Stand-in for the Scoreloop SDK (not served by any registry), under the name the game uses: hears about payments for items. */
package com.scoreloop.client.android.ui;

import com.scoreloop.client.android.core.model.GameItem;

public interface b_2 {
    int a(GameItem item, int result, boolean wasPending);
}
