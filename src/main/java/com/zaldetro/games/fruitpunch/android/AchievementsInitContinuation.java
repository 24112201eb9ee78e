/*
 * Continuation that GameServices.initialize registers; its callback creates the
 * AchievementTracker. Until then, GameServices drops star, bomb and ice events because
 * achievements is null.
 */
package com.zaldetro.games.fruitpunch.android;

import com.scoreloop.client.android.core.model.Continuation;

class AchievementsInitContinuation implements Continuation {

    final GameServices services;

    AchievementsInitContinuation(GameServices services) {
        this.services = services;
    }

    public void onAchievementsLoaded (Boolean loaded, Exception error) {
        services.achievements = new AchievementTracker(services.activity);
    }

    @Override public void withValue (Object value, Exception e) {
        onAchievementsLoaded((Boolean) value, e);
    }

}
