/*
 * Runs mid-fade in showStep and sets the overlay image to the skin's blank region.
 */
package com.zaldetro.games.fruitpunch.tutorial;

class ClearImageTask implements Runnable {
	final TutorialOverlay overlay;

	ClearImageTask(TutorialOverlay tutorialOverlay) {
		overlay = tutorialOverlay;
	}

	@Override
	public void run() {
		overlay.image.setDrawable(overlay.skin.createRegionDrawable("blank"));
	}
}
