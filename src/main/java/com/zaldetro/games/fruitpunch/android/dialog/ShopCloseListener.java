/*
 * Close button handler; dismissing closes the presenter and notifies the shop's callback.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import android.view.View;

class ShopCloseListener implements View.OnClickListener {
    final ShopDialog dialog;

    ShopCloseListener(ShopDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
