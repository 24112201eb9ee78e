/*
 * Runs once the back-to-menu confirmation is accepted. It reaches the screen through the stored
 * listener and calls showMenuAgain on the host navigator.
 */
package com.zaldetro.games.fruitpunch.hud;

class ConfirmBackTask implements Runnable {
	final BackClickListener backListener;
	ConfirmBackTask(BackClickListener backListener) {
		this.backListener = backListener;
	}
	@Override
	public void run() {
		backListener.screen.host.showMenuAgain();
	}
}
