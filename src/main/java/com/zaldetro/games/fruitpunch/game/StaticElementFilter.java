package com.zaldetro.games.fruitpunch.game;

import com.zaldetro.games.fruitpunch.game.elements.ElementFactory;
import com.zaldetro.games.fruitpunch.game.visitor.DefaultElementVisitor;

/**
 * A filter that accepts the level's static elements, its walls and ledges.
 *
 */
class StaticElementFilter extends DefaultElementVisitor {
	/**
	 * Accepts every ElementFactory; other visits keep the DefaultElementVisitor behavior.
	 */
	@Override
	public boolean visit(ElementFactory o) {
		// The water basin's floor and walls also carry an ElementFactory as user data, so this one
		// true accepts them too.
		return true;
	}
}
