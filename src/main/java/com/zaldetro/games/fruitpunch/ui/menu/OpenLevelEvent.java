package com.zaldetro.games.fruitpunch.ui.menu;

import com.zaldetro.games.fruitpunch.catalog.World;

class OpenLevelEvent implements Runnable {
  final UpgradeList owner;
  private final int index;

  OpenLevelEvent(final UpgradeList owner, final int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public void run() {
    // The item at index is cast to World; any other type there throws.
    LevelEvent event = new LevelEvent((World)owner.items.get(index));
    // Fired at the stage root; the owner must be on a stage or getStage() is null.
    owner.getStage().getRoot().fire(event);
  }
}
