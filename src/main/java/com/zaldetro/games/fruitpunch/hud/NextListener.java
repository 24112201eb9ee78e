/*
 * Click handler for the result panel's next button. Clicks are dropped while the button is
 * disabled, which onNextClicked sets on both of its paths.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NextListener extends ClickListener {
    final GamePanel panel;

    NextListener(GamePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!panel.result.nextButton.isDisabled())
            panel.onNextClicked();
    }
}
