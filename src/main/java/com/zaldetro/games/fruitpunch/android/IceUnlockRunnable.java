/*
 * Posted to the UI thread by AchievementTracker.unlockIce; for every entry of iceCounts it calls
 * the manager's a with the id "ice" plus that count, such as "ice500", and the flags true and
 * false.
 */
package com.zaldetro.games.fruitpunch.android;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

class IceUnlockRunnable implements Runnable {

    final AchievementTracker achievements;

    IceUnlockRunnable(AchievementTracker achievements) {
        this.achievements = achievements;
    }

    @Override
    public void run () {
        for (int i = 0; i < achievements.iceCounts.length; ++i) {
            ScoreloopManagerSingleton.get().a("ice" + achievements.iceCounts[i], true, false);
        }
    }

}
