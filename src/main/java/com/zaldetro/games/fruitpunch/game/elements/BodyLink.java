package com.zaldetro.games.fruitpunch.game.elements;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Something that refers to an actor's body and lets go of it before the body is destroyed.
 */
public interface BodyLink {
	void release(Body body);
}
