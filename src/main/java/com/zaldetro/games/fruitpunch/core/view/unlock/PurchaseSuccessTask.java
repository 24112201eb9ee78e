/*
 * Runs on the render thread after a successful purchase. It fades the dialog out, records the
 * world as owned in the save data, runs the unlock action, hides the spinner and restores the
 * previous input processor.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

import com.badlogic.gdx.Gdx;
import com.zaldetro.games.fruitpunch.save.SaveData;

class PurchaseSuccessTask implements Runnable {
    final PurchaseCallback callback;

    PurchaseSuccessTask(final PurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.runnable.presenter.view.dismiss();
        SaveData.getInstance().addWorld(callback.runnable.presenter.worldId);
        callback.runnable.presenter.onUnlock.run();
        callback.runnable.presenter.view.hideSpinner();
        Gdx.input.setInputProcessor(callback.runnable.presenter.previousInput);
    }
}
