/*
 * Swaps the HUD icon's drawable. setIcon runs it after the picture has faded and scaled to zero,
 * so the swap itself is not seen.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class SetPictureRunnable implements Runnable {
    final GamePanel panel;
    private final Drawable drawable;

    SetPictureRunnable(GamePanel panel, Drawable drawable) {
        this.panel = panel;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        panel.picture.setDrawable(drawable);
    }
}
