/*
 * Lists the phases of a round, from loading through play to its outcome.
 */
package com.zaldetro.games.fruitpunch.game.level;

public enum GameState {
	NotStarted,
	Playing,
	Paused,
	Success,
	Failure,
	Loading;
}
