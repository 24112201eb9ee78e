package com.zaldetro.games.fruitpunch.game.elements;

/**
 * Body user data that tells contact handling whether it is a thrown fruit.
 */
public interface BulletAware {
	/**
	 * True while the element is still in its thrown (bullet) phase.
	 */
	boolean isBullet();

	/**
	 * True for fruits; only a contact between two of them runs the fruit match test.
	 */
	boolean isFruit();
}
