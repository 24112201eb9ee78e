package com.zaldetro.games.fruitpunch.android;

import com.zaldetro.games.fruitpunch.game.Transformer;

class WaitForLayoutTask implements Runnable {
	final ShowBannerTask task;

	WaitForLayoutTask(ShowBannerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Wait until the ad view has been laid out, then report its height
		while(task.owner.activity.adView.getMeasuredHeight() == 0) {
			try {
				// Polls once a second. An interrupt is swallowed, so the loop ends only when a
				// height appears.
				Thread.sleep(1000);
			} catch (final InterruptedException e) {
			}
		}
		// Every listener gets the same measured height, in pixels.
		for (final Object l : task.owner.bannerHeightListeners) {
			((Transformer)l).transform(task.owner.activity.adView.getMeasuredHeight());
		}
	}
}
