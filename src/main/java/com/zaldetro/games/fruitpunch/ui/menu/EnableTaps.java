/*
 * Action that only re-enables taps on its LevelGrid through onDone.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

class EnableTaps implements Runnable {
  final LevelGrid grid;

  EnableTaps(final LevelGrid grid) {
    this.grid = grid;
  }

  @Override
  public void run() {
    grid.onDone();
  }
}
