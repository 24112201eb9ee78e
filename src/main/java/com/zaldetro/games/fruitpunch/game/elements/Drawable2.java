package com.zaldetro.games.fruitpunch.game.elements;

import com.zaldetro.games.fruitpunch.game.Renderer;

/**
 * A game element that draws itself through the game's renderer.
 */
public interface Drawable2 {
	void render(Renderer renderer);
}
