package com.zaldetro.games.fruitpunch.android;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

/**
 * Scheduled from onCreate with a delay; passes 1500 to the score service and does not use the game
 * field.
 */
class AdDelayRunnable implements Runnable {

    final FruitPunchAndroid game;

    AdDelayRunnable(FruitPunchAndroid game) {
        this.game = game;
    }

    @Override
    public void run () {
        ScoreloopManagerSingleton.get().a(1500L);
    }

}
