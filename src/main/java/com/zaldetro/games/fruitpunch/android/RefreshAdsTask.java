package com.zaldetro.games.fruitpunch.android;

class RefreshAdsTask implements Runnable {
	final PlatformBridge owner;

	RefreshAdsTask(PlatformBridge owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.hideAd();
	}
}
