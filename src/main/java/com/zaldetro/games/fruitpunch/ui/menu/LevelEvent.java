package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.zaldetro.games.fruitpunch.catalog.World2;

public class LevelEvent extends Event {
  private World2 level;
  
  public LevelEvent(World2 level) {
    // Bubbling lets listeners on ancestors of the target receive the event.
    setBubbles(true);
    this.level = level;
  }

  public World2 getLevel() {
    return level;
  }
}
