/*
 * Follow-up to LoadChapter's tutorial ids: opens the chapter level at index through showLevel.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

class StartChapter implements Runnable {
  final LoadChapter loader;
  private final int index;

  StartChapter(final LoadChapter loader, final int index) {
    this.loader = loader;
    this.index = index;
  }

  @Override
  public void run() {
    loader.grid.listener.showLevel(loader.grid.chapter.index, index);
  }
}
