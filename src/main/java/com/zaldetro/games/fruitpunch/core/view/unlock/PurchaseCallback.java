/*
 * Receives the result of a purchase request. On success it posts PurchaseSuccessTask to the render
 * thread. On failure it undoes PurchaseRunnable's setup: it re-enables the button, shows a toast,
 * hides the spinner and restores the saved input processor.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

import com.badlogic.gdx.Gdx;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

class PurchaseCallback implements PurchaseListener {
    final PurchaseRunnable runnable;

    PurchaseCallback(final PurchaseRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSuccess() {
        Gdx.app.postRunnable(new PurchaseSuccessTask(this));

    }

    @Override
    public void onFailure() {
        runnable.presenter.view.setActionDisabled(false);
        ValueUtil.getAssets().showToast("Processing order failed. Please try again.");
        runnable.presenter.view.hideSpinner();
        Gdx.input.setInputProcessor(runnable.presenter.previousInput);
    }
}
