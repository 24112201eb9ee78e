/*
 * Deferred call to OkCancelDialog.showIfEnabled, posted to the UI thread by the host with its
 * arguments captured.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

class OkCancelDialogLauncher implements Runnable {
    final AndroidDialogHost host;
    private final String message;
    private final Runnable onConfirm;
    private final boolean showAgain;

    OkCancelDialogLauncher(AndroidDialogHost host, String message, Runnable onConfirm, boolean showAgain) {
        this.host = host;
        this.message = message;
        this.onConfirm = onConfirm;
        this.showAgain = showAgain;
    }

    @Override
    public void run() {
        // The result is dropped; null only means the user opted out, and then onConfirm is never
        // run.
        OkCancelDialog.showIfEnabled(host.activity, message, onConfirm, showAgain);
    }
}
