/*
 * Last step of hide: removes the faded-out overlay through removeNow, not remove.
 */
package com.zaldetro.games.fruitpunch.tutorial;

class DismissTask implements Runnable {
	final TutorialOverlay overlay;

	DismissTask(TutorialOverlay tutorialOverlay) {
		overlay = tutorialOverlay;
	}

	@Override
	public void run() {
		overlay.removeNow();
	}
}
