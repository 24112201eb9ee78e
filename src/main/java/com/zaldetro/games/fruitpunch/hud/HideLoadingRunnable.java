/*
 * Final step of the loading animation: hides the overlay, then has the controller apply its
 * pending state.
 */
package com.zaldetro.games.fruitpunch.hud;

class HideLoadingRunnable implements Runnable {
    final GamePanel panel;

    HideLoadingRunnable(GamePanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.loadingGroup.setVisible(false);
        panel.controller.applyPendingState();
    }
}
