/*
 * Click handler for the dialog's earn button. Every click calls the presenter's openStore, which
 * asks the assets service to show offers.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OpenStoreListener extends ClickListener {
    final PromptDialog dialog;

    OpenStoreListener(final PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        dialog.presenter.openStore();
    }
}
