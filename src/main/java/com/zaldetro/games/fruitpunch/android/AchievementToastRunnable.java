/*
 * Posted to the UI thread by AchievementTracker.showUnlockToast; passes the tracker's activity,
 * and the text "Unlocked " followed by the award's localized title, to c.a.
 */
package com.zaldetro.games.fruitpunch.android;

import com.scoreloop.client.android.core.model.Achievement;

class AchievementToastRunnable implements Runnable {

    /**
     * Read only for its activity.
     */
    final AchievementTracker achievements;
    
    private final Achievement achievement;

    AchievementToastRunnable(AchievementTracker achievements, Achievement achievement) {
        this.achievements = achievements;
        this.achievement = achievement;
    }

    @Override
    public void run () {
        com.scoreloop.client.android.ui.framework.c
                .a(
                        achievements.activity,
                        "Unlocked " + achievement.getAward().getLocalizedTitle());
    }

}
