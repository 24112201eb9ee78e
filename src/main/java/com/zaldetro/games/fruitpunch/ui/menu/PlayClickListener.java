/*
 * Beyond the world-list transition, a click hands tutorial key 14 to the skin's action factory,
 * with the header as host, whenever SaveData.unlockTutorial(14) returns false.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.save.SaveData;

/**
 * Opens the world list from the main menu's play button.
 */
class PlayClickListener extends ClickListener {
    final MenuScreen menu;

    PlayClickListener(final MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MenuScreen.slideIn(menu.worldList, menu.mainPanel, .3f);
        // currentPanel changes together with the animation so that back later slides the world
        // list out to main.
        menu.currentPanel = menu.worldList;
        if (!SaveData.getInstance().unlockTutorial(14)) {
            Array tutkeys = new Array();
            int combotut = 14;
            tutkeys.add(combotut);
            menu.uiFactory.getFactory().runArrayAction(menu.header, menu.uiFactory, null, tutkeys, null);
        }
    }
}
