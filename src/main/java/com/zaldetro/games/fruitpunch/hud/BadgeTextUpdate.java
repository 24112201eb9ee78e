/*
 * Sets the badge's count label to a fixed text. ProgressBadge runs it between the label's fade-out
 * and fade-in, so the swap happens while the label is invisible.
 */
package com.zaldetro.games.fruitpunch.hud;

class BadgeTextUpdate implements Runnable {
	
	final ProgressBadge badge;
	private final String text;
	
	BadgeTextUpdate (ProgressBadge badge, String text) {
		this.badge = badge;
		this.text = text;
	}
	
	@Override
	public void run() {
		badge.countLabel.setText(text);
	}
}
