/*
 * Delayed startup task from PurchaseChecker that re-sends stored pending awards using the
 * checker's shared handler.
 */
package com.zaldetro.games.fruitpunch.android;

class FlushPendingTask implements Runnable {
	final PurchaseChecker owner;

	FlushPendingTask(PurchaseChecker owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		PendingEventReporter.flushPending(owner.handler);
	}
}
