package com.zaldetro.games.fruitpunch.game.elements;

/**
 * Body user data that tells contact handling whether it is a thrown fruit.
 */
public interface BulletAware {
	/**
	 * True while the element is still in its thrown (bullet) phase.
	 */
	boolean isBullet2();

	/**
	 * True for elements whose contacts run the fruit match test.
	 */
	boolean hasBody();
}
