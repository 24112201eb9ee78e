/*
 * Runnable posted by PlatformBridge.maybeShowAd to the UI thread that offers ad removal through
 * OkCancelDialog.showIfEnabled, with a PurchaseAdsRemovalTask as callback.
 */
package com.zaldetro.games.fruitpunch.android;

import com.zaldetro.games.fruitpunch.android.dialog.OkCancelDialog;

class RemoveAdsPromptTask implements Runnable {
	final PlatformBridge owner;

	RemoveAdsPromptTask(PlatformBridge owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OkCancelDialog.showIfEnabled(owner.activity, "Do you want to remove the ads?",
				new PurchaseAdsRemovalTask(this), true);
	}
}
