/*
 * Declares one visit overload per element type: fruits, bombs, breaking shells, gravitation bombs,
 * generic polygon elements and the element factory. Each returns a boolean, and Java picks the
 * overload from the argument's static type at the call site.
 */
package com.zaldetro.games.fruitpunch.game.visitor;

import com.zaldetro.games.fruitpunch.game.elements.ElementFactory;
import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.Bomb;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.BreakingShell;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.GravitationBomb;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.PolygonElement;

public interface ElementVisitor {
	public boolean visit (Fruit v);
	public boolean visit(Bomb v);
	public boolean visit(BreakingShell v);
    public boolean visit(GravitationBomb v);
    public boolean visit(PolygonElement v);
    public boolean visit (ElementFactory e);
}
