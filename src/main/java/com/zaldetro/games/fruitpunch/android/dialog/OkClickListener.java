/*
 * Ok handler that dismisses first, which stores the opt-out checkbox, then runs the confirm action
 * on the UI thread.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final OkCancelDialog dialog;

    OkClickListener(OkCancelDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        dialog.onConfirm.run();
    }
}
