/*
 * Copies the sound button's state into the global mute flag. The button's own click handling
 * toggles it first, so checked means muted after each click.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldetro.games.fruitpunch.game.GameSounds;

class SoundToggleListener extends ClickListener {
    final TopBar topBar;

    SoundToggleListener(final TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameSounds.setMuted(topBar.soundButton.isChecked());
    }
}
