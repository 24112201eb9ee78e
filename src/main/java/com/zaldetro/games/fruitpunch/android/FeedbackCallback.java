package com.zaldetro.games.fruitpunch.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * OK in the feedback prompt: opens the game's page in the store app, or on the web without one.
 */
class FeedbackCallback implements Runnable {
	final FeedbackPromptTask task;

	FeedbackCallback(FeedbackPromptTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// The package name identifies the app in both the store link and the web link.
		String id = task.owner.activity.getPackageName();
		try {
			// With no app for the market scheme this throws ActivityNotFoundException, and the web
			// page opens instead.
			task.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (final ActivityNotFoundException e) {
			task.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
		}
	}
}
