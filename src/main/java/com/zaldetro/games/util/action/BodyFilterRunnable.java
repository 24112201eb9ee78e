package com.zaldetro.games.util.action;

import com.badlogic.gdx.physics.box2d.Body;
import com.zaldetro.games.fruitpunch.game.support.BodyFactory;

/**
 * Convenience class for changing a body's filter data.
 */
class BodyFilterRunnable implements Runnable {
    /**
     * Filter values are kept here until run() passes them to BodyFactory.
     */
    private final Body body;
    private final int categoryBits;
    private final int maskBits;
    private final int groupIndex;

    /**
     * Sole constructor; all arguments are required and will be stored until the runnable is run.
     */
    BodyFilterRunnable(Body body, int categoryBits, int maskBits, int groupIndex) {
        this.body = body;
        this.categoryBits = categoryBits;
        this.maskBits = maskBits;
        this.groupIndex = groupIndex;
    }

    /**
     * Sets the stored values as the body's collision filter.
     */
    @Override
    public void run() {
        BodyFactory.setCollisionFilter(body, categoryBits, maskBits, groupIndex);
    }
}
