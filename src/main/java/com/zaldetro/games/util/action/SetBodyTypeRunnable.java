/*
 * Holds a Box2D body and a type, applying the type only when run so GameActions.setBodyType can
 * defer it within an action.
 */
package com.zaldetro.games.util.action;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

class SetBodyTypeRunnable implements Runnable {
    private final Body body;
    private final BodyType type;

    SetBodyTypeRunnable(Body body, BodyType type) {
        this.body = body;
        this.type = type;
    }

    @Override
    public void run() {
        body.setType(type);
    }
}
