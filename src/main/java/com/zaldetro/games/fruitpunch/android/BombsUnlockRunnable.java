/*
 * Posted to the UI thread by AchievementTracker.unlockBombs; for every entry of bombCounts it
 * calls the manager's a with the id "bombs" plus that count, such as "bombs5000", and the flags
 * true and false.
 */
package com.zaldetro.games.fruitpunch.android;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

class BombsUnlockRunnable implements Runnable {

    final AchievementTracker achievements;

    BombsUnlockRunnable(AchievementTracker achievements) {
        this.achievements = achievements;
    }

    @Override
    public void run () {
        for (int i = 0; i < achievements.bombCounts.length; ++i) {
            ScoreloopManagerSingleton.get().a("bombs" + achievements.bombCounts[i], true, false);
        }
    }

}
