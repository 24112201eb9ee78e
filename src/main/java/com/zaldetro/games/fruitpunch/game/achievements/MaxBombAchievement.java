package com.zaldetro.games.fruitpunch.game.achievements;

import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;

/**
 * Unlocked only while the exploded bombs are at or below the level value.
 */
public class MaxBombAchievement extends Achievement {
    @Override
    public boolean isUnlocked (GameCallbacks game) {
       return game.getBombCount() <= this.level;
    }
}
