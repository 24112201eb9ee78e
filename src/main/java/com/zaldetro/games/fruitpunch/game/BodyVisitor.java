package com.zaldetro.games.fruitpunch.game;

/**
 * Interface for visiting bodies.
 */
public interface BodyVisitor {
    /**
     * Visits the bodies
     * @param callback The callback to pass the bodies to.
     */
    void visit(BodyCallback callback);
}
