/*
 * Tap action for a marked arcade cell: the skin factory runs a string action keyed by the level's
 * progressKey, then FinishLevel rebuilds the grid.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

class OpenLevel implements Runnable {
  final LevelGrid grid;
  private final int index;

  OpenLevel(final LevelGrid grid, final int index) {
    this.grid = grid;
    this.index = index;
  }

  @Override
  public void run() {
    grid.store
        .getFactory()
        .runStringAction(
            grid.navigator,
            grid.store,
            new FinishLevel(this),
            grid.levels.get(index).progressKey(),
            grid);
  }
}
