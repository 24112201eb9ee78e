/*
 * First shop button handler that asks the presenter for a fresh buy action on each click and runs
 * it at once.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import android.view.View;

class ShopPurchaseListener implements View.OnClickListener {
    final ShopDialog dialog;

    ShopPurchaseListener(ShopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.presenter.createBuyRunnable().run();
    }
}
