/*
 * Replay button handler. It disables the button before resetting the game and hiding the result
 * panel, so repeated taps are ignored until the button is enabled again.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ReplayListener extends ClickListener {
    final GamePanel panel;

    ReplayListener(GamePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!panel.result.replayButton.isDisabled()) {
            panel.result.replayButton.setDisabled(true);

            panel.controller.resetGame();
            panel.hideResult();
        }
    }
}
