package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

/**
 * Despite the name, opens the Facebook page (the game's onStart); menu is not used.
 */
class ArcadeClick extends ClickListener {
  final MainMenu menu;

  ArcadeClick(final MainMenu menu) {
    this.menu = menu;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    ValueUtil.getConfig().onStart();
  }
}
