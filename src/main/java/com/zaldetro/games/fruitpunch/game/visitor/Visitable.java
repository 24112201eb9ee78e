/*
 * Lets an element take an ElementVisitor; accept returns a boolean.
 */
package com.zaldetro.games.fruitpunch.game.visitor;

public interface Visitable {
    public boolean accept (ElementVisitor visitor);
}
