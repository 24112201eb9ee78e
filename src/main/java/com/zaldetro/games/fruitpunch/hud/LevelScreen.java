/*
 * A stage for playing one level. The constructor only fits the viewport and records the level,
 * navigator and mode. activate builds the board, a LightSkin from the level's atlas, and the
 * GamePanel overlay, then links them. deactivate disposes the screen. keyUp turns the Android BACK
 * and MENU keys into pause, menu or next actions, depending on the session state.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.Input.Keys;
import com.zaldetro.games.fruitpunch.core.ui2.LightSkin;
import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.core.ui.LayeredStage;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;
import com.zaldetro.games.fruitpunch.game.GameRenderer;
import com.zaldetro.games.fruitpunch.game.Renderer;

public class LevelScreen extends LayeredStage {
	
	protected final int levelIndex;
	protected final Navigator host;
	
	protected GameBoardActor board;
	protected GamePanel overlay;
	protected LightSkin uiFactory;
	/**
	 * One renderer is passed to both the board and the overlay. The board's dispose releases it.
	 */
	private final Renderer renderer = new GameRenderer();
	
	protected final int mode;
	
	private boolean started = false;
	
	public LevelScreen(int level, Navigator host, int mode) {
		super();
		getViewport().update(Scaling2.getScreenWidth(), Scaling2.getScreenHeight(), true);
		this.host = host;
		this.levelIndex = level;
		this.mode = mode;
	}

	@Override
	public void activate() {
		board = new GameBoardActor(levelIndex, mode, renderer);
		// The skin needs the atlas from the board's session config, so the board must be built
		// first.
		uiFactory = new LightSkin(board.getSession().getConfig().getAtlas());
		
		overlay = new GamePanel(uiFactory, levelIndex, mode, host, renderer);

		// The overlay receives the session's events.
		board.getSession().setListener(overlay);

		StageDrawer.wrapActor(getRoot(), board).bottom();

		addActor(overlay);

		// The menu button returns to the menu, with a confirmation when the game is paused.
		overlay.result.menuButton.addListener(new BackClickListener(this));
		
		started = true;
	}
	
	@Override
	public void deactivate() {
		dispose();
		// Clearing started stops a second dispose from disposing the board again.
		started = false;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// board stays null until activate runs, so it is disposed only after activation.
		if (started) {
			board.dispose();
		}
	}

	/**
	 * While playing, both BACK and MENU pause the game. In other states BACK returns to the menu
	 * and MENU acts as Next.
	 */
	@Override
	public boolean keyUp(int keyCode) {
		// Both keys are consumed in every state, and any other key returns false so the stage can
		// handle it.
		if (keyCode == Keys.BACK) {
			switch (board.session.getState()) {
				case Playing:
					overlay.pause();
					return true;
				default:
					host.showMenuAgain();
					return true;
			}
		} if (keyCode == Keys.MENU) {
			switch (board.session.getState()) {
				case Playing:
					overlay.pause();
					return true;
				default:
					overlay.onNextClicked();
					return true;
			}
		}
		return false;
	}
}
