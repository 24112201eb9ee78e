/*
 * Second shop button handler that forwards each click to the presenter's openStore and leaves the
 * dialog open.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import android.view.View;

class ShopSecondActionListener implements View.OnClickListener {
    final ShopDialog dialog;

    ShopSecondActionListener(ShopDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.presenter.openStore();
    }
}
