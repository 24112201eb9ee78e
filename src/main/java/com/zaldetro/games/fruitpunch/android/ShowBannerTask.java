/*
 * Shows the banner on the UI thread, then starts a background thread that waits for its laid-out
 * height.
 */
package com.zaldetro.games.fruitpunch.android;

class ShowBannerTask implements Runnable {
	final PlatformBridge owner;

	ShowBannerTask(PlatformBridge owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showAd();
		new Thread(new WaitForLayoutTask(this)).start();
	}
}
