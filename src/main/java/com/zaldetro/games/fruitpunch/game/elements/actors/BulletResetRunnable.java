/*
 * Ends a fruit's bullet mode: clears its flag and the body's bullet setting, and restores its
 * collision filter through BodyFactory.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors;

import com.zaldetro.games.fruitpunch.game.support.BodyFactory;

class BulletResetRunnable implements Runnable {
	final Fruit owner;

	BulletResetRunnable(final Fruit fruit) {
		owner = fruit;
	}
	

	public void run() {
		owner.bullet = false;
		owner.getBody().setBullet(false);
		BodyFactory.resetCollisionFilter(owner.getBody());
	}
}
