/*
 * Shows a fixed phrase on the result panel's message line when its actor is clicked. The phrase is
 * prefixed with one space.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PhraseClickListener extends ClickListener {
	final ResultPanel screen;
	private final String phrase;
	
	PhraseClickListener(ResultPanel screen, String phrase) {
		this.screen = screen;
		this.phrase = phrase;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.showMessage(" " + phrase);
	}
}
