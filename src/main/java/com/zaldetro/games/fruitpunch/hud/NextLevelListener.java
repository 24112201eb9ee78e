package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

/**
 * Opens the level after this one. Nothing here checks that levelIndex + 1 exists.
 */
class NextLevelListener extends ClickListener {
    final GamePanel panel;

    NextLevelListener(GamePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        //next game
        ValueUtil.getConfig().onStop(panel.levelIndex + 1);
    }
}
