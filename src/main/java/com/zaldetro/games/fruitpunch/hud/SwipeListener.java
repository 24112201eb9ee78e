/*
 * Turns gestures on a TouchCatcher into drops on its GameLevel. A tap drops at once at speed -1. A
 * fling only records a speed, which the following touchUp uses to drop at the release point. Each
 * drop point is the touch converted from the catcher's local coordinates into its parent's, minus
 * the configured launch position.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class SwipeListener extends ActorGestureListener {
    /**
     * Reused for every point and length calculation instead of allocating a new vector.
     */
    private final Vector2 point = new Vector2();
    final TouchCatcher catcher;
    /**
     * -2 means no fling is waiting; touchUp drops only when a fling has set another value.
     */
    private float pendingSpeed = -2;

    SwipeListener(TouchCatcher catcher) {
        this.catcher = catcher;
    }

    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        catcher.owner.updateActors();

        // An upward fling drops with speed -1; other flings use the fling's speed, which arrives in
        // board units.
        if (velocityY > 0) {
            pendingSpeed = -1;
        } else {
            // Velocity (3, -4) gives a speed of 5.
            pendingSpeed = point.set(velocityX, velocityY).len();
        }
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        catcher.owner.updateActors();
        // The catcher sits at (-5000, -5000), so a local tap at (5100, 5200) is (100, 200) in the
        // parent, before the launch position is subtracted.
        catcher.owner.dropActor(point.set(catcher.getX() + x, catcher.getY() + y)
                .sub(catcher.owner.getConfig().getLaunchPosition()), true, -1);
    }


    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Depends on a release reporting fling before touchUp; a release without a fling drops
        // nothing here.
        if (pendingSpeed != -2) {
            catcher.owner.dropActor(point.set(catcher.getX() + x, catcher.getY() + y).sub(catcher.owner.getConfig().getLaunchPosition()), true, pendingSpeed);
            // Reset so the next plain release doesn't reuse this speed.
            pendingSpeed = -2;
        }
    }
}
