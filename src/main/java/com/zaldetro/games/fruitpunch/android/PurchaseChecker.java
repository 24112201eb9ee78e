/*
 * Tracks Scoreloop game-item purchases for the premium flag and for point awards. The constructor
 * loads the item list, passes itself to o.b().a and schedules a flush of stored pending awards
 * after one second. Each response rebuilds the item map and sets premium by whether one specific
 * item has a purchase date. Each failure marks the checker offline and retries the load after 20
 * seconds. Purchases of two identifiers report a 1000-point award through PendingEventReporter.
 */
package com.zaldetro.games.fruitpunch.android;

import android.app.Activity;
import android.os.Handler;

import com.scoreloop.client.android.core.controller.GameItemsController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.model.GameItem;
import com.scoreloop.client.android.ui.b_2;
import com.scoreloop.client.android.ui.o;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PurchaseChecker implements RequestControllerObserver, b_2 {

    private boolean purchased = false;
    /**
     * A no-argument Handler binds to the constructing thread's Looper; it is shared with every
     * PendingEventReporter this class creates.
     */
    protected final Handler handler = new Handler();
    private ScoreState state = ScoreState.Offline;
    private Activity activity;

    public PurchaseChecker(Activity activity) {
        this.activity = activity;
        itemsController = new GameItemsController(this);
        itemsController.setCachedResponseUsed(false);
        o.b().a(this);
        itemsById = new HashMap();
        handler.postDelayed(new FlushPendingTask(this), 1000);
        loadItems();
    }

    private void reportPurchase(final int value, final String name) {
        // The current time in milliseconds serves as the date, so each purchase gets its own
        // pending key.
        new PendingEventReporter(activity, value, name, Long.toString(System.currentTimeMillis()), handler);
    }

    @Override
    public int a(GameItem item, int state, boolean verified) {
        // States -1 and 1 share one branch; any other state only returns 8.
        switch (state) {
            case -1:
            case 1:
                if (item.getIdentifier().equals("b6f9fe56-1093-41cd-a28f-9001a61340b4")
                        || item.getIdentifier().equals("b9813f79-b9cd-426b-b21c-4091cd7b1ced")) {
                    reportPurchase(1000, item.getIdentifier());
                } else {
                    // Any other identifier reloads the item list, so the premium check sees the
                    // new purchase.
                    loadItems();
                }
        }
        return 8;
    }

    private GameItemsController itemsController;
    private final Map itemsById;

    protected void loadItems() {
        itemsController.loadGameItems();
        // The state is marked Loading once the request has been started.
        state = ScoreState.Loading;
    }

    public void cancelPendingCallbacks() {
        // Clears every delayed task on the shared handler, including the startup flush, item
        // retries and award resends.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void requestControllerDidFail(final RequestController aRequestController, Exception exception) {
        state = ScoreState.Offline;
        handler.postDelayed(new RetryItemsTask(this), 20000);
    }

    @Override
    public void requestControllerDidReceiveResponse(final RequestController requestController) {
        // The map is cleared first so items missing from the new response do not linger.
        itemsById.clear();
        for (final GameItem item : (List<GameItem>) itemsController.getGameItems()) {
            itemsById.put(item.getIdentifier(), item);
        }
        GameItem item = (GameItem) itemsById.get("43fc2033-ffe1-4deb-b827-01c20d44bf21");
        if (item != null && item.getPurchaseDate() != null) {
            purchased = true;
            ValueUtil.getAssets().setPremium(true);
        } else {
            // No purchase date on the premium item, or no such item, turns premium off.
            ValueUtil.getAssets().setPremium(false);
        }
    }
}
