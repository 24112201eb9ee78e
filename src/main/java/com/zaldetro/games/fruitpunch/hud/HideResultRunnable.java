/*
 * Last step of hideResult's animation: makes the result panel invisible, clears its status text
 * and settles that label's actions through GameActions.finishActions.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.zaldetro.games.util.action.GameActions;

class HideResultRunnable implements Runnable {
    final GamePanel panel;

    HideResultRunnable(GamePanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.result.setVisible(false);

        panel.result.messageLabel.setText("");
        GameActions.finishActions(panel.result.messageLabel);
    }
}
