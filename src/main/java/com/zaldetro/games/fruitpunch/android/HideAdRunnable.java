/*
 * Calls FruitPunchAndroid.hideAd; hideAdAsync posts it so the banner changes on the UI thread.
 */
package com.zaldetro.games.fruitpunch.android;

class HideAdRunnable implements Runnable {
    final FruitPunchAndroid game;

    HideAdRunnable(FruitPunchAndroid game) {
        this.game = game;
    }

    @Override public void run () {
        game.hideAd();
    }
}
