/*
 * UI-thread task from maybeShowAd that asks the activity to display its interstitial ad.
 */
package com.zaldetro.games.fruitpunch.android;

class ShowInterstitialTask implements Runnable {
	final PlatformBridge owner;

	ShowInterstitialTask(PlatformBridge owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showInterstitial();
	}
}
