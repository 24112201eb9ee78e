package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Opens the result panel for the level in a LevelEvent and stops its propagation.
 */
class ResultEventListener implements EventListener {
    final MainMenu2 menu;

    ResultEventListener(MainMenu2 menu) {
        this.menu = menu;
    }

    @Override
    public boolean handle(Event event) {
        boolean stop = false;
        if (event instanceof LevelEvent) {
            LevelEvent levelEvent = (LevelEvent) event;
            menu.resultPanel.setChapter(levelEvent.getLevel());
            // Slides out whichever panel is current, not only the main panel.
            MainMenu2.slideIn(menu.resultPanel, menu.currentPanel, .3f);
            menu.currentPanel = menu.resultPanel;
            stop = true;
        }
        return stop;
    }
}
