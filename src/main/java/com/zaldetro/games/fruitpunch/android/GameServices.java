/*
 * Android implementation of the game's Callbacks. Score, star, bomb and ice events go to
 * ScoreSubmitter and AchievementTracker, item lists go to UserContextSync, and screen requests
 * become runnables posted to the UI thread. termsAccepted, termsCallback and pendingAction are
 * shared with the three screen runnables and TermsContinuation, which defer a screen until terms
 * are accepted. initialize must run after construction.
 */
package com.zaldetro.games.fruitpunch.android;

import android.app.Activity;

import com.badlogic.gdx.utils.Array;
import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.core.model.TermsOfService;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.zaldetro.games.fruitpunch.core.events.Callbacks;

public class GameServices implements Callbacks {

    protected ScoreSubmitter scoreSubmitter = null;
    protected AchievementTracker achievements = null;
    protected UserContextSync userContext;
    protected PurchaseChecker purchaseChecker;
    /**
     * Holds at most one deferred screen request, and a later one replaces it; TermsContinuation
     * runs and clears it once terms are accepted.
     */
    protected Runnable pendingAction = null;

    protected boolean termsAccepted = false;

    protected final Continuation termsCallback;
    protected final Activity activity;

    public GameServices(Activity activity) {
        this.activity = activity;
        this.scoreSubmitter = new ScoreSubmitter(activity);
        this.userContext = new UserContextSync(activity);
        this.purchaseChecker = new PurchaseChecker(activity);
        this.termsCallback = new TermsContinuation(this);
    }

    public void initialize () {
        ScoreloopManagerSingleton.get().a(new AchievementsInitContinuation(this));

        // Read once here; after this, only TermsContinuation updates it.
        termsAccepted = ScoreloopManagerSingleton.get().b().getUsersTermsOfService()
                .getStatus() == TermsOfService.Status.ACCEPTED;
    }

    @Override
    public void onStarCountChanged (int progress) {
        if (achievements != null)
            achievements.updateStarAchievements(progress);
    }

    @Override public void submitScore (int score, int mode) {
        scoreSubmitter.submitScore(score, mode);
    }

    @Override public void showGameItems (String... tags) {
        activity.runOnUiThread(new ShowGameItemsRunnable(this, tags));
    }

    @Override
    public boolean onItems (Array items) {
        return userContext.mergeUnlockKeys(items);
    }

    @Override public void openFacebook () {
        activity.runOnUiThread(new OpenFacebookRunnable(this));
    }

    @Override public void showLeaderboards (int mode) {
        activity.runOnUiThread(new ShowLeaderboardsRunnable(this, mode));
    }

    /**
     * Called from the activity's onDestroy.
     */
    protected void stopServices () {
        userContext.flushContext();
        purchaseChecker.cancelPendingCallbacks();
    }

    @Override public void showEntryScreen () {
        activity.runOnUiThread(new ShowEntryScreenRunnable(this));
    }

    @Override public void onBombExploded () {
        if (achievements != null)
            achievements.unlockBombs();
    }

    @Override public void onIceBroken () {
        if (achievements != null)
            achievements.unlockIce();
    }
}
