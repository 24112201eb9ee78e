/*
 * Bubbling scene2d event carrying a World, so ancestors of the firing actor can react to it.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.zaldetro.games.fruitpunch.catalog.World;

public class LevelEvent extends Event {
  private World level;
  
  public LevelEvent(World level) {
    setBubbles(true);
    this.level = level;
  }

  public World getLevel() {
    return level;
  }
}
