/*
 * Saves game data, stops GameApp drawing so later frames only clear to black, then asks libGDX to
 * exit, in that order.
 */
package com.zaldetro.games.fruitpunch.core;

import com.badlogic.gdx.Gdx;
import com.zaldetro.games.fruitpunch.save.SaveData;

class ExitRunnable implements Runnable {
    final ExitDialogCallback owner;

    ExitRunnable(ExitDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SaveData.getInstance().save();
        owner.owner.disableRendering();
        Gdx.app.exit();
    }
}
