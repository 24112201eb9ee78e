/*
 * Implements every ElementVisitor method by returning false, so a subclass overrides only the
 * visits it handles. It is abstract although it declares no abstract method, so it is used only
 * through subclasses.
 */
package com.zaldetro.games.fruitpunch.game.visitor;

import com.zaldetro.games.fruitpunch.game.elements.ElementFactory;
import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.Bomb;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.BreakingShell;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.GravitationBomb;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.PolygonElement;

public abstract class DefaultElementVisitor implements ElementVisitor {
    @Override
    public boolean visit (Fruit v) {
       return false;
    }

    @Override
    public boolean visit(Bomb v) {
        return false;
    }

	@Override
	public boolean visit(BreakingShell v) {
		return false;
	}
	
	@Override
	public boolean visit(GravitationBomb v) {
		return false;
	}

    @Override
    public boolean visit (PolygonElement v) {
       return false;
    }

	@Override
	public boolean visit(ElementFactory e) {
		return false;
	}

}
