package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Pause button handler: pauses the game and shows the result panel.
 */
class PauseListener extends ClickListener {
    final GamePanel panel;

    PauseListener(GamePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.pause();
    }
}
