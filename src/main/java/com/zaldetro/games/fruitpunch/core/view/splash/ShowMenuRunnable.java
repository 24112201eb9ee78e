/*
 * Runs when the splash animation finishes. It initializes the game sounds first and then asks the
 * navigator to show the menu.
 */
package com.zaldetro.games.fruitpunch.core.view.splash;

import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.game.GameSounds;

class ShowMenuRunnable implements Runnable {
    final SplashView splashView;
    private final Navigator navigator;

    ShowMenuRunnable(final SplashView splashView, final Navigator navigator) {
        this.splashView = splashView;
        this.navigator = navigator;
    }

    @Override
    public void run() {
        GameSounds.init();
        navigator.showMenu();
    }
}
