/*
 * UI-thread update of the purchase button, posted by ShopDialog.setActionDisabled with the
 * presenter's flag.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

class SetButton1EnabledRunnable implements Runnable {
    final ShopDialog dialog;
    private final boolean enabled;

    SetButton1EnabledRunnable(ShopDialog dialog, boolean enabled) {
        this.dialog = dialog;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // The flag is negated, so true disables the button and false enables it.
        dialog.button1.setEnabled(!enabled);
        dialog.button1.invalidate();
    }
}
