/*
 * Click handler for the dialog's unlock button. While the button is enabled, it creates a fresh
 * purchase runnable from the presenter and runs it immediately.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BuyListener extends ClickListener {
    final PromptDialog dialog;

    BuyListener(final PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(final InputEvent event, final float x,
            final float y) {
        if (!dialog.actionButton.isDisabled()) {
            dialog.presenter.createBuyRunnable().run();
        }
    }
}
