/*
 * Posted by ShopDialog.setMessage so that the top text changes on the UI thread, whatever thread
 * the presenter calls from.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

class SetTopTextRunnable implements Runnable {
    final ShopDialog dialog;
    private final String text;

    SetTopTextRunnable(ShopDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void run() {
        dialog.topText.setText(text);
        dialog.topText.invalidate();
    }
}
