/*
 * Posted by ShopDialog.setDetail so that the presenter can change the bottom text from any thread,
 * with invalidate requesting a redraw.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

class SetBottomTextRunnable implements Runnable {
    final ShopDialog dialog;
    private final String text;

    SetBottomTextRunnable(ShopDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void run() {
        dialog.bottomText.setText(text);
        dialog.bottomText.invalidate();
    }
}
