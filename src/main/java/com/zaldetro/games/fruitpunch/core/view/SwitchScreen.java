/*
 * Mid-point step of a Transition: activates the incoming screen and makes it what the Transition
 * draws and forwards to. It then gives that screen input and deactivates the outgoing one.
 */
package com.zaldetro.games.fruitpunch.core.view;

import com.badlogic.gdx.Gdx;
import com.zaldetro.games.fruitpunch.core.ui.LayeredStage;

class SwitchScreen implements Runnable {
    final Transition owner;
    private final LayeredStage to;
    private final LayeredStage from;

    SwitchScreen(final Transition owner, final LayeredStage to, final LayeredStage from) {
        this.owner = owner;
        this.to = to;
        this.from = from;
    }

    @Override
    public void run() {
        to.activate();
        owner.fromScreen = to;
        Gdx.input.setInputProcessor(to);
        from.deactivate();
    }
}
