package com.zaldetro.games.fruitpunch.game.achievements;

import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;

/**
 * The level is compared against the game's level number, not against a combo count.
 */
public class ComboAchievement extends Achievement {

    @Override
    public boolean isUnlocked (GameCallbacks game) {
       return game.getLevelNumber() >= this.level;
    }

    @Override
    public String getLabel() {
        // Level 3 gives the label "x3".
        return "x" + this.level;
    }

}
