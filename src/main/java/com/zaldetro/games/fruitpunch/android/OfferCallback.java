package com.zaldetro.games.fruitpunch.android;

import com.tapjoy.ak;
import com.zaldetro.games.fruitpunch.core.ui.shop.OffersCallback;
import com.zaldetro.games.fruitpunch.core.ui.shop.OfferListener;

class OfferCallback implements ak {
	final PlatformBridge owner;

    OfferCallback(PlatformBridge owner, OffersCallback offersCallback) {
		this.owner = owner;
		this.callback = offersCallback;
	}

	private final OffersCallback callback;

    @Override
    public void a(String error) {
        callback.onFailure();
    }

    @Override
    public void a(String currency, int points) {
        for (final Object listener : owner.listeners) {
            ((OfferListener) listener).onCredit(points);
        }
        callback.onSuccess();
        owner.registerTapjoyListener();
    }
}
