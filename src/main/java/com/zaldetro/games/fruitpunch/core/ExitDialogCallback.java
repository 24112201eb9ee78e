/*
 * Exit-dialog action that posts an ExitRunnable so the exit steps run on the render thread before
 * the next frame.
 */
package com.zaldetro.games.fruitpunch.core;

import com.badlogic.gdx.Gdx;

class ExitDialogCallback implements Runnable {
    final GameApp owner;

    ExitDialogCallback(GameApp owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new ExitRunnable(this));
    }
}
