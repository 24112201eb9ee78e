package com.zaldetro.games.fruitpunch.game.delegates;

public interface IScorer {
	/**
	 * Scores an action and returns the resulting bonus.
	 *
	 * @param actionValue
	 *            Action value - miss should be 0
	 * @param elapsedTime
	 *            Time since last call
	 * @param unitsLeft
	 *            true when the action involved all remaining units
	 * 
	 * @return Bonus for this action
	 */
	public int score(int actionValue, int elapsedTime, boolean unitsLeft);

	public void reset();

	public void setTimeWindow(int timeWindow);

	public int getFilled();
}
