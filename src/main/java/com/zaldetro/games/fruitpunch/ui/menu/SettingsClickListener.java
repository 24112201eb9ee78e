package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Slides the level grid in from the main menu's arcade button.
 */
class SettingsClickListener extends ClickListener {
    final MainMenu2 menu;

    SettingsClickListener(MainMenu2 menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MainMenu2.slideIn(menu.settingsPanel, menu.mainPanel, .3f);
        menu.currentPanel = menu.settingsPanel;
    }
}
