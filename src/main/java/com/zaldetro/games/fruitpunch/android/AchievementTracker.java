/*
 * Maps game progress onto achievements whose ids join a prefix and a threshold, such as "stars20"
 * or "bombs1000"; BombsUnlockRunnable and IceUnlockRunnable read the bomb and ice threshold
 * arrays. Star progress is applied on the calling thread, while bomb and ice updates and unlock
 * messages are posted to the activity's UI thread.
 */
package com.zaldetro.games.fruitpunch.android;

import android.app.Activity;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class AchievementTracker {

    protected static final int[] starCounts = new int[] { 20, 50, 100, 150, 200, 300, 400 };
    protected static final int[] bombCounts = new int[] { 1000, 5000, 10000 };
    protected static final int[] iceCounts = new int[] { 500, 1000, 2500 };
    
    protected final Activity activity;

    public AchievementTracker(Activity activity) {
        this.activity = activity;
    }

    private void showUnlockToast(Achievement achievement) {
        activity.runOnUiThread(new AchievementToastRunnable(this, achievement));
    }

    public void unlockBombs () {
        activity.runOnUiThread(new BombsUnlockRunnable(this));
    }

    /**
     * Each threshold whose achievement is not yet achieved and whose value is below starCount gets
     * min(starCount, threshold). With starCount 60 and all values 0, stars20 becomes 20, stars50
     * becomes 50, and stars100 to stars400 each become 60. The manager's b is called once after
     * the loop, and only if some achievement needs submitting.
     */
    public void updateStarAchievements (int starCount) {
        boolean needSync = false;
        for (int i = 0; i < starCounts.length; ++i) {
            Achievement achievement = ScoreloopManagerSingleton.get().a("stars" + starCounts[i]);
            if (!achievement.isAchieved() && starCount > achievement.getValue()) {
                achievement.setValue(Math.min(starCount, starCounts[i]));
                if (achievement.isAchieved()) {
                    showUnlockToast(achievement);
                }
                if (achievement.needsSubmit()) {
                    needSync = true;
                }
            }
        }
        if (needSync) {
            ScoreloopManagerSingleton.get().b(null);
        }
    }

    public void unlockIce () {
        activity.runOnUiThread(new IceUnlockRunnable(this));
    }

}
