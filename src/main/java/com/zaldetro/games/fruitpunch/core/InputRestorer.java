/*
 * Deferred action that makes the stage captured in GameApp.resume the input processor again once
 * its delay ends.
 */
package com.zaldetro.games.fruitpunch.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

class InputRestorer implements Runnable {
    final GameApp outer;
    private final Stage screen;

    InputRestorer(GameApp outer, Stage screen) {
        this.outer = outer;
        this.screen = screen;
    }

    @Override
    public void run() {
        Gdx.input.setInputProcessor(screen);
    }
}
