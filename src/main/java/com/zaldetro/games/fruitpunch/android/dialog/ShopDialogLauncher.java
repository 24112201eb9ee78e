/*
 * Runs on the UI thread to build a ShopDialog, whose constructor creates the unlock presenter from
 * the string and the finish action.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import com.zaldetro.games.fruitpunch.core.view.Callback;

class ShopDialogLauncher implements Runnable {

      final AndroidDialogHost host;
    private final String parameter;
    private final Runnable onThreadFinished;
    private final Callback callback;

    ShopDialogLauncher(AndroidDialogHost host, String parameter, Runnable onThreadFinished, Callback callback) {
        this.host = host;
        this.parameter = parameter;
        this.onThreadFinished = onThreadFinished;
        this.callback = callback;
    }

    @Override
    public void run() {
        ShopDialog dialog = new ShopDialog(host.activity, parameter,
                onThreadFinished, callback);
        // Showing the dialog triggers its onCreate, which wires the four buttons and then calls
        // presenter.attemptUnlock.
        dialog.show();
    }
}
