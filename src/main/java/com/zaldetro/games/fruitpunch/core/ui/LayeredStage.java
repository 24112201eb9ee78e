/*
 * Base stage for app screens: it draws normally, then lets StageDrawer paint its debug overlay on
 * top.
 */
package com.zaldetro.games.fruitpunch.core.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class LayeredStage extends Stage implements Activatable {
    public LayeredStage() {
        super();

    }

    @Override
    public void draw() {
        super.draw();

        StageDrawer.drawDebug(this);
    }
}
