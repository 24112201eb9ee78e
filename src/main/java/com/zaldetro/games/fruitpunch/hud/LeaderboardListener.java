/*
 * Click handler for the result panel's leaderboard button, attached in GamePanel.initOverlays. It
 * checks no disabled state, so every click is forwarded.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

/**
 * Opens the leaderboard of this level, whose mode is levelIndex + 1.
 */
class LeaderboardListener extends ClickListener {
    final GamePanel panel;

    LeaderboardListener(GamePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Level index 0 opens mode 1, index 4 opens mode 5.
        ValueUtil.getConfig().showLeaderboards(panel.levelIndex + 1);
    }
}
