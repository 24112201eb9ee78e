/*
 * Runs mid-fade in setProgress and swaps the progress label's text, such as 2/3, while it is faded
 * out.
 */
package com.zaldetro.games.fruitpunch.tutorial;

class SetProgressTextTask implements Runnable {
	final TutorialOverlay overlay;
	private final String progress;

	SetProgressTextTask(TutorialOverlay tutorialOverlay, String str) {
		overlay = tutorialOverlay;
		progress = str;
	}

  @Override
	public void run() {
		overlay.progressLabel.setText(progress);
	}
}
