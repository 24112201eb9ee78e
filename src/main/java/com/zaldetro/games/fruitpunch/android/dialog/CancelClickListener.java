/*
 * Cancel handler that only dismisses, so onConfirm never runs, although dismiss still saves the
 * opt-out checkbox.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final OkCancelDialog dialog;

    CancelClickListener(OkCancelDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
