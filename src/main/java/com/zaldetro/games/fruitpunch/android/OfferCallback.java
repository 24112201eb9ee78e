/*
 * Relays the result of a PlatformBridge.requestOffers call. An error string fails the given
 * PurchaseListener. A currency and point total first goes to every registered BalanceListener,
 * then the listener succeeds and the bridge re-registers itself.
 */
package com.zaldetro.games.fruitpunch.android;

import com.tapjoy.ak;
import com.zaldetro.games.fruitpunch.core.view.unlock.PurchaseListener;
import com.zaldetro.games.fruitpunch.core.view.unlock.BalanceListener;

class OfferCallback implements ak {
	final PlatformBridge owner;

    OfferCallback(PlatformBridge owner, PurchaseListener offersCallback) {
		this.owner = owner;
		this.callback = offersCallback;
	}

	private final PurchaseListener callback;

    @Override
    public void a(String error) {
        callback.onFailure();
    }

    @Override
    public void a(String currency, int points) {
        // listeners is a libGDX Array of raw Objects, so each entry is cast.
        for (final Object listener : owner.listeners) {
            ((BalanceListener) listener).onBalanceChanged(points);
        }
        callback.onSuccess();
        owner.registerTapjoyListener();
    }
}
