/*
 * Breaks a physics actor; PolygonElement.requestBreak calls it once until the element is reset.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.zaldetro.games.fruitpunch.game.elements.actors.PhysicsActor;

public interface ElementBreaker {
    public void breakElement (PhysicsActor polygonElement);
}
