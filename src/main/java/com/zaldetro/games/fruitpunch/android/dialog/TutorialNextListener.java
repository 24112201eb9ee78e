/*
 * A tap anywhere on the page switcher asks the tutorial presenter to advance one step.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import android.view.View;

class TutorialNextListener implements View.OnClickListener {
    final TutorialDialog dialog;

    TutorialNextListener(TutorialDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.presenter.advance();
    }
}
