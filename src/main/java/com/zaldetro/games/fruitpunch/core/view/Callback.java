/*
 * Single-method completion hook; PagedGrid uses it to allow taps again.
 */
package com.zaldetro.games.fruitpunch.core.view;

public interface Callback {
  public void onDone();
}
