/*
 * Runs while the loading overlay is fully faded in: rebuilds the level and hides the progress
 * badge.
 */
package com.zaldetro.games.fruitpunch.hud;

class ShowBoardRunnable implements Runnable {
    final GamePanel panel;

    ShowBoardRunnable(GamePanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.controller.rebuildLevel();
        panel.badge.clearActions();
        panel.badge.getColor().a = 0;
    }
}
