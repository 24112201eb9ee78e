/*
 * Handles taps on the result panel's menu button. While the session is paused, it passes a
 * translated "Back to menu?" prompt and a ConfirmBackTask to the factory's runUnless. In any other
 * state, it calls showMenuAgain on the host straight away.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldetro.games.fruitpunch.core.i18n.Translator;
import com.zaldetro.games.fruitpunch.game.level.GameState;

class BackClickListener extends ClickListener {
	final LevelScreen screen;
	
	BackClickListener(LevelScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (screen.board.session.getState() == GameState.Paused) {
			screen.uiFactory.getFactory().runUnless(Translator.translate("Back to menu?"), new ConfirmBackTask(this), false);
		} else {
			screen.host.showMenuAgain();
		}
	}
}
