/*
 * Calls refreshScores on the result panel. ResultPanel posts it through Gdx.app.postRunnable on
 * success, so the rebuild runs later on the render thread.
 */
package com.zaldetro.games.fruitpunch.hud;

class RefreshScoresTask implements Runnable {
	
	final ResultPanel screen;
	
	RefreshScoresTask(ResultPanel screen) {
		this.screen = screen;
	}
	@Override
	public void run() {
		screen.refreshScores();
	}

}
