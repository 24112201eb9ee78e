/*
 * Follow-up to OpenLevel's action: rebuilds the grid, which also sets canTap again.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

class FinishLevel implements Runnable {
  final OpenLevel owner;

  FinishLevel(final OpenLevel owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.grid.rebuild();
  }
}
