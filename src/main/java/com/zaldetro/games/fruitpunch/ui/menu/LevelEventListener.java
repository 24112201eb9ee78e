/*
 * Turns LevelEvents that bubble up to the stage root into navigation from whatever panel is
 * showing to the chapter grid.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Opens the chapter grid for the world in a LevelEvent and stops its propagation.
 */
class LevelEventListener implements EventListener {
    final MenuScreen menu;

    LevelEventListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public boolean handle(Event event) {
        boolean stop = false;
        if (event instanceof LevelEvent) {
            LevelEvent levelEvent = (LevelEvent) event;
            // The grid is filled with the event's level before the animation starts, so it shows
            // that level's chapters as it appears.
            menu.chapterGrid.setChapter(levelEvent.getLevel());
            MenuScreen.slideIn(menu.chapterGrid, menu.currentPanel, .3f);
            menu.currentPanel = menu.chapterGrid;
            stop = true;
        }
        // Other event types return false and pass on to later listeners.
        return stop;
    }
}
