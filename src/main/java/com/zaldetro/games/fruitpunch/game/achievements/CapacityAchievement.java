package com.zaldetro.games.fruitpunch.game.achievements;

import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;

/**
 * Unlocked only while the fired fruits stay at or below the level value.
 */
public class CapacityAchievement extends Achievement {

    @Override
    public boolean isUnlocked (GameCallbacks game) {
       return game.getFiredFruits() <= this.level;
    }

}
