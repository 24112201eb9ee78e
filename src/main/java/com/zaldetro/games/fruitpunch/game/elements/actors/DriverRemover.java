/*
 * Condition for one stored driver of an ActorGroup: once the driver reports it should continue, it
 * is taken out of the group's list and false is returned; until then it returns true.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors;

import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.util.action.Condition;

class DriverRemover implements Condition {
	final ActorGroup group;
	private final BodyCallback driver;

	DriverRemover(ActorGroup group, BodyCallback driver) {
		this.group = group;
		this.driver = driver;
	}

	
	public boolean isSatisfied() {
		boolean e = true;

		if (driver.shouldContinue()) {
			group.drivers.removeValue(driver, true);
			e = false;
		}

		return e;
	}
}
