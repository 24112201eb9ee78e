/*
 * Invisible 10000 × 10000 actor spanning -5000 to 5000 on both axes around its parent's origin, so
 * touches almost anywhere land on it. Its SwipeListener passes them on to the owning level.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.zaldetro.games.fruitpunch.game.level.GameLevel;

final class TouchCatcher extends Actor {
    protected final GameLevel owner;

    TouchCatcher(GameLevel owner) {
        this.owner = owner;
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        setWidth(10000);
        setHeight(10000);
        setX(-5000);
        setY(-5000);

        addListener(new SwipeListener(this));
    }
}
