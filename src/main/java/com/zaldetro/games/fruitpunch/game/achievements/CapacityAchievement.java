package com.zaldetro.games.fruitpunch.game.achievements;

import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;

/**
 * Unlocked only while the score stays at or below the level value.
 */
public class CapacityAchievement extends Achievement {

    @Override
    public boolean isUnlocked (GameCallbacks game) {
       return game.getScore() <= this.level;
    }

}
