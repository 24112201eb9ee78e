package com.zaldetro.games.fruitpunch.android;

class HideBannerTask implements Runnable {
	final PlatformBridge owner;

	HideBannerTask(PlatformBridge owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.hideAd();
	}
}
