/* Stand-in for the Scoreloop SDK (not served by any registry): lists the game's store items. */
package com.scoreloop.client.android.core.controller;

import java.util.List;

public class GameItemsController extends RequestController {
    public GameItemsController(RequestControllerObserver observer) {
        super(observer);
    }

    public void loadGameItems() {
        respond();
    }

    public List getGameItems() {
        return service().getGameItems();
    }
}
