/*
 * Runnable handed to the remove-ads dialog; it calls showGameItems on the game config with the
 * single identifier "ads".
 */
package com.zaldetro.games.fruitpunch.android;

import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

class PurchaseAdsRemovalTask implements Runnable {
	final RemoveAdsPromptTask task;

	PurchaseAdsRemovalTask(RemoveAdsPromptTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ValueUtil.getConfig().showGameItems(new String[] {"ads"});
	}
}
