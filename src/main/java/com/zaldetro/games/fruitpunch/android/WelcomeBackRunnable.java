package com.zaldetro.games.fruitpunch.android;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

/**
 * Scheduled from onCreate with a delay; has the score service show its welcome-back toast after
 * 1500 ms. The game field is not used.
 */
class WelcomeBackRunnable implements Runnable {

    final FruitPunchAndroid game;

    WelcomeBackRunnable(FruitPunchAndroid game) {
        this.game = game;
    }

    @Override
    public void run () {
        // run reads nothing from this object, so one instance can be scheduled more than once.
        ScoreloopManagerSingleton.get().a(1500L);
    }

}
