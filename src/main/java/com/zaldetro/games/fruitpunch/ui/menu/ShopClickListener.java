package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.save.SaveData;

/**
 * Opens the shop panel from the main menu's play button.
 */
class ShopClickListener extends ClickListener {
    final MainMenu2 menu;

    ShopClickListener(final MainMenu2 menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MainMenu2.slideIn(menu.shopPanel, menu.mainPanel, .3f);
        menu.currentPanel = menu.shopPanel;
        // The dialog for tutorial key 14 appears only when unlockTutorial(14) returns false.
        if (!SaveData.getInstance().unlockTutorial(14)) {
            Array tutkeys = new Array();
            int combotut = 14;
            tutkeys.add(combotut);
            menu.uiFactory.getFactory().runArrayAction(menu.header, menu.uiFactory, null, tutkeys, null);
        }
    }
}
