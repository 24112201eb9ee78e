package com.zaldetro.games.fruitpunch.game.delegates;

import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;

/**
 * Handles some game logic events
 */
public interface Delegate {
	/**
	 * Called at game start
	 */
	public void onStart(GameCallbacks callbacks);

	/**
	 * Called when ball is changed
	 */
	public void onBallChanged(GameCallbacks callbacks, int ballIndex);

	/**
	 * time is in milliseconds. Subclasses turn it into seconds using the previous tick.
	 */
	public void onTick(GameCallbacks callbacks, long time);

	/**
	 * Called on a hit
	 * 
	 * @return true if the hit was scored
	 */
	public boolean onHit(GameCallbacks callbacks, int hits, int type, int sticky);

	/**
	 * Called when a fruit leaves the field, with the fruit's group.
	 */
	public void onGameOver(GameCallbacks callbacks, int fruitType);
}
