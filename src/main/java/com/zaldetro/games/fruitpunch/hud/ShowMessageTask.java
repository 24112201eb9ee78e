/*
 * Sets the result panel's message text. showMessage runs it between the fade-out and fade-in, so
 * the change is never seen.
 */
package com.zaldetro.games.fruitpunch.hud;

class ShowMessageTask implements Runnable {
	
	final ResultPanel screen;
	private final String phrase;
	
	ShowMessageTask(ResultPanel screen, String phrase) {
		this.screen = screen;
		this.phrase = phrase;
	}
	@Override
	public void run() {
		screen.messageLabel.setText(phrase);
	}
}
