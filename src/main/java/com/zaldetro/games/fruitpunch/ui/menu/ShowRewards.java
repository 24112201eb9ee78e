/*
 * Follow-up to LoadLevel's tutorial ids: starts the arcade level at index fresh, in its configured
 * mode.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

class ShowRewards implements Runnable {
  final LoadLevel owner;
  private final int index;

  ShowRewards(final LoadLevel owner, final int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public void run() {
    owner.grid.listener.showLevelFresh(owner.grid.levels.get(index).level,
        owner.grid.levels.get(index).mode);
  }
}
