/*
 * Stand-in for the Scoreloop SDK (not served by any registry): the score service kept in memory.
 * Scores are kept and ranked from what was submitted, awards are counted, the terms status is
 * kept, and every store item is unpaid. Replies come later on the main thread.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Award;
import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.core.model.GameItem;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreloopManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Session session = new Session();
    private final List<Score> scores = new ArrayList<Score>();
    private final Map<String, Achievement> achievements = new HashMap<String, Achievement>();
    private final List<GameItem> gameItems = Arrays.asList(new GameItem("43fc2033-ffe1-4deb-b827-01c20d44bf21"),
            new GameItem("b6f9fe56-1093-41cd-a28f-9001a61340b4"), new GameItem("b9813f79-b9cd-426b-b21c-4091cd7b1ced"));
    private boolean mayAskForTerms = true;
    private a_2 gamePlayObserver;
    private b_2 paymentObserver;

    private <T> void reply(final Continuation<T> continuation, final T value) {
        if (continuation != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    continuation.withValue(value, null);
                }
            });
        }
    }

    /** Whether the terms may be put to the player. */
    public void a(boolean mayAsk) {
        mayAskForTerms = mayAsk;
    }

    public void a(a_2 observer) {
        gamePlayObserver = observer;
    }

    public void a(b_2 observer) {
        paymentObserver = observer;
    }

    /** The player's progress on an award whose identifier ends in the value that wins it. */
    public Achievement a(String awardId) {
        Achievement achievement = achievements.get(awardId);
        if (achievement == null) {
            achievement = new Achievement(new Award(awardId, Integer.parseInt(awardId.replaceAll("\\D", ""))));
            achievements.put(awardId, achievement);
        }
        return achievement;
    }

    /** Adds one to an award's count. */
    public void a(String awardId, boolean showToast, boolean submitNow) {
        Achievement achievement = a(awardId);
        if (!achievement.isAchieved()) {
            achievement.setValue(achievement.getValue() + 1);
        }
    }

    /** Submits the achievements that changed. */
    public void b(Continuation<Boolean> continuation) {
        for (Achievement achievement : achievements.values()) {
            achievement.submitted();
        }
        reply(continuation, Boolean.TRUE);
    }

    public void a(Continuation<Boolean> continuation) {
        reply(continuation, Boolean.TRUE);
    }

    /** Welcome-back toast: the stand-in has no player to greet. */
    public void a(long delayMillis) {
    }

    /** Puts the terms to the player, who accepts them, when asking is allowed. */
    public void a(Activity activity, Continuation<Boolean> continuation) {
        TermsOfService terms = session.getUsersTermsOfService();
        if (mayAskForTerms) {
            terms.setStatus(TermsOfService.Status.ACCEPTED);
        }
        reply(continuation, terms.getStatus() == TermsOfService.Status.ACCEPTED);
    }

    public Session b() {
        return session;
    }

    public List<Score> getScores() {
        return scores;
    }

    public List<GameItem> getGameItems() {
        return gameItems;
    }
}
