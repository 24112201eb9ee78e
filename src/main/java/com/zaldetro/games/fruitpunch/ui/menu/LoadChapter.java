/*
 * Tap action for a chapter cell. If the level has tutorial ids, the skin factory runs them with
 * StartChapter as the follow-up; otherwise showLevel opens the level at once with the chapter and
 * cell index.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.game.level.Level;

class LoadChapter implements Runnable {
  final ChapterGrid grid;
  private final int index;

  LoadChapter(final ChapterGrid grid, final int index) {
    this.grid = grid;
    this.index = index;
  }

  @Override
  public void run() {
    Array ids = Level.getTutorialIds(((Float) grid.chapter.levels.get(index)).intValue());
    if (ids != null && ids.size > 0) {
      grid.store.getFactory().runArrayAction(grid.navigator, grid.store,
          new StartChapter(this, index), ids, grid);
    } else {
      grid.listener.showLevel(grid.chapter.index, index);
    }
  }
}
