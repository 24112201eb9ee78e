/*
 * Turns a progress action's value into the badge's sweep angle, so progress 0.5 gives 180 degrees.
 * When the action finishes, the angle goes back to 0.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.zaldetro.games.util.action.ProgressTarget;

class BadgeAnimationListener implements ProgressTarget {
	
	final ProgressBadge badge;
	
	BadgeAnimationListener (ProgressBadge badge) {
		this.badge = badge;
	}
	
	@Override
	public void onProgress(float progress) {
		badge.angle = progress * 360f;
	}
	
	@Override
	public void onFinish() {
		badge.angle = 0;
	}
}
