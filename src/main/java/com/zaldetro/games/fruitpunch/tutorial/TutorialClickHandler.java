/*
 * Moves the tutorial one step forward on each click on the overlay that owns it, through that
 * overlay's TutorialSteps.
 */
package com.zaldetro.games.fruitpunch.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TutorialClickHandler extends ClickListener {
	final TutorialOverlay overlay;

	TutorialClickHandler(TutorialOverlay tutorialOverlay) {
		overlay = tutorialOverlay;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		overlay.steps.advance();
	}
}
