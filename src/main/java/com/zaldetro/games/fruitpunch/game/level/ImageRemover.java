/*
 * Last step of a fading fruit image's action sequence: drops the image from the level's list and
 * returns it to the Image pool.
 */
package com.zaldetro.games.fruitpunch.game.level;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pools;

class ImageRemover implements Runnable {
	final GameLevel level;
	private final Image image;
	ImageRemover(GameLevel level, Image image) {
		this.level = level;
		this.image = image;
	}

	@Override
	public void run() {
		level.imageActors.removeValue(image, true);
		Pools.free(image);
	}
}
