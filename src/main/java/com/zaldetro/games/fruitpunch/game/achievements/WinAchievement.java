/*
 * Unlocked once the game reports zero balls; the label is the fixed text "Win", whatever the
 * level.
 */
package com.zaldetro.games.fruitpunch.game.achievements;

import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;

public class WinAchievement extends Achievement {

    @Override
    public boolean isUnlocked (GameCallbacks game) {
       return game.getBallCount() == 0;
    }

    @Override
    public String getLabel() {
        return "Win";
    }
}
