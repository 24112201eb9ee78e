/*
 * Calls FruitPunchAndroid.showAd; showAdAsync posts it so the banner changes on the UI thread.
 */
package com.zaldetro.games.fruitpunch.android;

class ShowAdRunnable implements Runnable {
    final FruitPunchAndroid game;

    ShowAdRunnable(FruitPunchAndroid game) {
        this.game = game;
    }

    @Override public void run () {
        game.showAd();
    }
}
