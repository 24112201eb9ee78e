package com.zaldetro.games.fruitpunch.game.achievements;

import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;

/**
 * Unlocked when the score is at least the level value.
 */
public class ScoreAchievement extends Achievement {

    @Override
    public boolean isUnlocked (GameCallbacks game) {
       return game.getScore() >= this.level;
    }

}
