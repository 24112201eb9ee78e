package com.zaldetro.games.fruitpunch.game.achievements;

import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;

/**
 * Unlocked when the best combo reaches the level value.
 */
public class ComboAchievement extends Achievement {

    @Override
    public boolean isUnlocked (GameCallbacks game) {
       return game.getMaxCombo() >= this.level;
    }

    @Override
    public String getLabel() {
        // Level 3 gives the label "x3".
        return "x" + this.level;
    }

}
