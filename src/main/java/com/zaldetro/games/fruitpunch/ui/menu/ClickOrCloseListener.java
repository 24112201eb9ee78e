/*
 * Wraps the back button's real listener. A click first closes any popup the top bar is holding,
 * and it reaches the wrapped listener only when no popup is pending.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClickOrCloseListener extends ClickListener {
    final TopBar topBar;
    private final ClickListener listener;

    ClickOrCloseListener(final TopBar topBar, ClickListener listener) {
        this.topBar = topBar;
        this.listener = listener;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (topBar.pendingActor != null) {
            topBar.dismissActor();
        } else {
            listener.clicked(event, x, y);
        }
    }
}
