/*
 * Starts a purchase by disabling the unlock button, blocking input and showing the spinner. It
 * then requests offers with a PurchaseCallback that later reverses these steps.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

import com.badlogic.gdx.Gdx;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

class PurchaseRunnable implements Runnable {
    final UnlockPresenter presenter;

    PurchaseRunnable(final UnlockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.setActionDisabled(true);

        // Block input while the purchase is processed.
        Gdx.input.setInputProcessor(null);

        presenter.view.showSpinner();

        // 150 is the same unlock price that UnlockPresenter displays and checks.
        ValueUtil.getAssets().requestOffers(150, new PurchaseCallback(this));
    }
}
