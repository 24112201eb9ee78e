/*
 * Runnable posted to the UI thread by PlatformBridge that shows the feedback request through
 * OkCancelDialog.showIfEnabled, with a FeedbackCallback built on this task.
 */
package com.zaldetro.games.fruitpunch.android;

import com.zaldetro.games.fruitpunch.android.dialog.OkCancelDialog;

class FeedbackPromptTask implements Runnable {
	final PlatformBridge owner;

	FeedbackPromptTask(PlatformBridge owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OkCancelDialog.showIfEnabled(owner.activity, "You seem to like FruitPunch. Please give us your feedback.",
				new FeedbackCallback(this), true);
	}
}
