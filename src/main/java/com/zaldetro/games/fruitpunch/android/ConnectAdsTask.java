package com.zaldetro.games.fruitpunch.android;

class ConnectAdsTask implements Runnable {
	final PlatformBridge owner;

	ConnectAdsTask(PlatformBridge owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showAd();
		new Thread(new WaitForLayoutTask(this)).start();
	}
}
