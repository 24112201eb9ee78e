package com.zaldetro.games.fruitpunch.android.dialog;

/**
 * Posted to the UI thread so that the preference check and the dialog creation both happen there.
 */
class OkCancelDialogLauncher implements Runnable {
    final AndroidDialogHost host;
    private final String check;
    private final Runnable onThreadFinished;
    private final boolean showAgain;

    OkCancelDialogLauncher(AndroidDialogHost host, String check, Runnable onThreadFinished, boolean showAgain) {
        this.host = host;
        this.check = check;
        this.onThreadFinished = onThreadFinished;
        this.showAgain = showAgain;
    }

    @Override
    public void run() {
        OkCancelDialog.showIfEnabled(host.activity, check, onThreadFinished, showAgain);
    }
}
