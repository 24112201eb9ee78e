/*
 * Gesture listener that runs a grid's action for one index on tap. Button items are gated: a
 * disabled button ignores taps, and canTap is cleared after a run, so further taps wait until the
 * grid re-enables it. Actors that are not buttons run on every tap.
 */
package com.zaldetro.games.fruitpunch.core.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class TapListener extends ActorGestureListener {
  final PagedGrid grid;
  private final Actor actor;
  private final int index;

  TapListener(final PagedGrid grid, final Actor actor, final int index) {
    this.grid = grid;
    this.actor = actor;
    this.index = index;
  }

  @Override
  public void tap(InputEvent event, float x, float y, int count, int button) {
    if (actor instanceof Button) {
      if (!((Button) actor).isDisabled() && grid.canTap) {
        grid.getAction(index).run();
        grid.canTap = false;
      }
    } else {
      grid.getAction(index).run();
    }
  }
}
