package com.zaldetro.games.fruitpunch.game.elements.actors;

import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.util.action.Condition;

/**
 * Wait condition that hands the actor's body to the callback once per check.
 */
class ActorStepAction implements Condition {
    final PhysicsActor actor; 
    private final BodyCallback driver;

    ActorStepAction(PhysicsActor actor,BodyCallback driver) {
        this.actor = actor;
        this.driver = driver;
    }

    public boolean isSatisfied() {
        // Returns true, keeping the step running, while the actor is expired or the callback reports
        // it should not continue.
        boolean e = true;

        if (!actor.expired) {
            driver.onBody(actor.getBody());	            
	        if (driver.shouldContinue()) {
	            e = false;
	        }
        }

        return e;
    }
}
