/*
 * Runnable queued last in Transition's overlay sequence; once the fade-out ends, it hands the next
 * screen to the Navigator with a false flag.
 */
package com.zaldetro.games.fruitpunch.core.view;

import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.core.ui.LayeredStage;

class NotifyFinished implements Runnable {
  final Transition owner;
  private final Navigator callback;
  private final LayeredStage screen;

  NotifyFinished(final Transition owner, final Navigator callback, final LayeredStage screen) {
    this.owner = owner;
    this.callback = callback;
    this.screen = screen;
  }

  @Override
  public void run() {
    callback.setScreen(screen, false);
  }
}
