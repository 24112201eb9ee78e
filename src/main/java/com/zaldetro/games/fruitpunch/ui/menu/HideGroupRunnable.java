/*
 * Hides the given group when run; slideOut queues it after the fade-out so the faded panel stops
 * drawing.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;

class HideGroupRunnable implements Runnable {
    private final Group g;

    HideGroupRunnable(Group g) {
        this.g = g;
    }

    @Override
    public void run() {
        g.setVisible(false);
    }
}
