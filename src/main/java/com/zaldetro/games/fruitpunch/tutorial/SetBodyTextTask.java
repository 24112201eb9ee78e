/*
 * Runs mid-fade in showStep and swaps the body label's text while it is faded out.
 */
package com.zaldetro.games.fruitpunch.tutorial;

class SetBodyTextTask implements Runnable {
	final TutorialOverlay overlay;
	private final String text;

	SetBodyTextTask(TutorialOverlay tutorialOverlay, String str) {
		overlay = tutorialOverlay;
		text = str;
	}

	@Override
	public void run() {
		overlay.bodyLabel.setText(text);
	}
}
