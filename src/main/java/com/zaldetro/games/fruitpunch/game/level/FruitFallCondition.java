package com.zaldetro.games.fruitpunch.game.level;

import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.util.action.Condition;

/**
 * Wait condition for a fruit spawned by dropFruit: it is satisfied once the fruit is at or
 * above height 27.
 */
class FruitFallCondition implements Condition {
	final GameLevel level;
	private final Fruit applesauce;
	FruitFallCondition(GameLevel level, Fruit fruit) {
		this.level = level;
		applesauce = fruit;
	}

	@Override
	public boolean isSatisfied() {
		// Once the fruit is below 27, its collision filter is applied and the wait ends.
		if (applesauce.getBody().getPosition().y < 27.0f) {
			applesauce.setFilter();
			return false;
		}
		else {
			return true;
		}
	}
}
