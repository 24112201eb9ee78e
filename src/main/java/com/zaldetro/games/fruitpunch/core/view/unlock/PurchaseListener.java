/*
 * Callback that reports whether a purchase request succeeded or failed.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

public interface PurchaseListener {
    void onSuccess();

    void onFailure();
}
