/*
 * Click handler for MainMenu's small Facebook button; each click goes to the configuration object
 * from ValueUtil, and the handler keeps no state of its own.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

/**
 * Opens the Facebook page; menu is not used.
 */
class FacebookClick extends ClickListener {
  final MainMenu menu;

  FacebookClick(final MainMenu menu) {
    this.menu = menu;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    ValueUtil.getConfig().openFacebook();
  }
}
