package com.zaldetro.games.fruitpunch.android;

class ShowOffersTask implements Runnable {
	final PlatformBridge owner;

	ShowOffersTask(PlatformBridge owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showInterstitial();
	}
}
