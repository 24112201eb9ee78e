/*
 * Tap action for an arcade cell. Any tutorial ids for the level are shown first through the skin
 * factory, with ShowRewards as the follow-up; if there are none, showLevelFresh starts the level
 * in its mode at once.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.game.level.Level;

class LoadLevel implements Runnable {
  final LevelGrid grid;
  private final int index;

  LoadLevel(final LevelGrid grid, final int index) {
    this.grid = grid;
    this.index = index;
  }

  @Override
  public void run() {
    Array ids = Level.getTutorialIds(grid.levels.get(index).level);
    if (ids != null && ids.size > 0) {
      grid.store.getFactory().runArrayAction(grid.navigator, grid.store,
          new ShowRewards(this, index), ids, grid);
    } else {
      grid.listener.showLevelFresh(grid.levels.get(index).level,
          grid.levels.get(index).mode);
    }
  }
}
