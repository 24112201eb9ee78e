package com.zaldetro.games.util.action;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Convenience class for changing the gravity scale of a specific body.
 */
class SetGravityScaleRunnable implements Runnable {
    /**
     * The scale is captured when this is created and applied later, when the action runs.
     */
    private final Body body;
    private final float gravityScale;

    /**
     * Sole constructor; body and gravity scale are required to activate this action.
     */
    SetGravityScaleRunnable(Body body, float gravityScale) {
        this.body = body;
        this.gravityScale = gravityScale;
    }

    /**
     * Sets the specific body's gravity scale to the stored value.
     */
    @Override
    public void run() {
        body.setGravityScale(gravityScale);
    }
}
