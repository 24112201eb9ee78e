/*
 * The last step of the dialog's fade-out, which calls finishRemoval once the fade action reaches
 * it.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

class RemoveDialogTask implements Runnable {
    final PromptDialog dialog;

    RemoveDialogTask(final PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.finishRemoval();
    }
}
