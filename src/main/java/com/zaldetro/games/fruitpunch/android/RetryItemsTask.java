/*
 * Delayed retry posted after a failed item request; it restarts the checker's item load.
 */
package com.zaldetro.games.fruitpunch.android;

class RetryItemsTask implements Runnable {
	final PurchaseChecker owner;

	RetryItemsTask(PurchaseChecker owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadItems();
	}
}
