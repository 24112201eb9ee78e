/*
 * Opens the arcade level grid from the main menu. It scales and fades the grid in over the main
 * panel, then records it as the current panel so back returns to main.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ArcadeClickListener extends ClickListener {
    final MenuScreen menu;

    ArcadeClickListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MenuScreen.slideIn(menu.arcadeGrid, menu.mainPanel, .3f);
        menu.currentPanel = menu.arcadeGrid;
    }
}
