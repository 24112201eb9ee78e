package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

/**
 * Opens the score service's entry screen; menu is not used.
 */
class EntryScreenClick extends ClickListener {
  final MainMenu menu;

  EntryScreenClick(final MainMenu menu) {
    this.menu = menu;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // The config is looked up at click time, so no platform reference is held here.
    ValueUtil.getConfig().showEntryScreen();
  }
}
