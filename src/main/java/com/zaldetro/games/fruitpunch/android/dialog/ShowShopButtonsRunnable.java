/*
 * Undoes ShopDialog.showSpinner on the UI thread when posted by hideSpinner. The spinner becomes
 * GONE so that it frees its space, and both texts and all four buttons become visible again.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import android.view.View;

class ShowShopButtonsRunnable implements Runnable {
    final ShopDialog dialog;

    ShowShopButtonsRunnable(ShopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.progressBar.setVisibility(View.GONE);
        dialog.topText.setVisibility(View.VISIBLE);
        dialog.bottomText.setVisibility(View.VISIBLE);
        dialog.button1.setVisibility(View.VISIBLE);
        dialog.button2.setVisibility(View.VISIBLE);
        dialog.closeButton.setVisibility(View.VISIBLE);
        dialog.button3.setVisibility(View.VISIBLE);
    }
}
