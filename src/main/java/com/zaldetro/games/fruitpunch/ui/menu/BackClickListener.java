/*
 * Forwards a click on the header's back button to MenuScreen.goBack, which either closes an open
 * overlay or steps back one panel.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackClickListener extends ClickListener {
    final MenuScreen menu;

    BackClickListener(final MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.goBack();
    }
}
