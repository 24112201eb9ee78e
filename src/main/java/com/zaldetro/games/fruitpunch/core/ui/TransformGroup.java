/*
 * Copies an actor's position, rotation, origin and scale into a new Group so the protected
 * computeTransform yields that actor's matrix relative to its parent, for StageDrawer.
 */
package com.zaldetro.games.fruitpunch.core.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

class TransformGroup extends Group {
    protected TransformGroup(Actor actor) {
        setPosition(actor.getX(), actor.getY());
        setSize(actor.getWidth(), actor.getWidth());
        setRotation(actor.getRotation());
        setOrigin(actor.getOriginX(), actor.getOriginY());
        setScale(actor.getScaleX(), actor.getScaleY());
    }

    protected Matrix4 getTransform() {
        return computeTransform();
    }
}
