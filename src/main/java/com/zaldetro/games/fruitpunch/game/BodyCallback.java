package com.zaldetro.games.fruitpunch.game;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Callback for a single body in a simulation.
 *
 */
public interface BodyCallback {
   /**
     * Callback method that is called for every object in the loop.
     * @param body The current body.
     */
    public void onBody(Body body);

    /**
     * @return True if this wants to continue iterating.
     */
    public boolean shouldContinue();
}
