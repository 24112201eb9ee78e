/*
 * Keeps the last moves point values in a ring buffer and turns each scored action into a bonus.
 * While actions come within the time window, the bonus is the sum of recent points, and an action
 * that takes all units earns a larger bonus.
 */
package com.zaldetro.games.fruitpunch.game.delegates;

/**
 * Calculates combos and time bonus
 */
public class Scorer implements IScorer {
	private final int[] history;
	private int filled = 0;
	private int index = -1;
	private int lastValue = 0;
	private int timeWindow;

	public Scorer(int moves, int timeWindow) {
		history = new int[moves];
		this.timeWindow = timeWindow;
	}

	@Override
	public int score(int value, int elapsed, boolean unitsLeft) {
		int timeBonus = 0;
		int points = pointsFor(value);
		// Add to history
		store(points);

		// A gap longer than the window clears the history, including the entry just stored, but
		// the ring position is kept.
		if (elapsed > timeWindow) {
			reset();
		}
		if (unitsLeft && filled < history.length) {
			lastValue = value;
			timeBonus = sum();
			// Fewer stored moves give a bigger multiplier: with 10 slots, a history of 150 then
			// 100 gives 100*8+250 = 1050.
			points = points * (history.length - filled) + timeBonus;
		} else if (lastValue == 0 && value == 0) {
			// Ignore multiple misses but update last value anyway
			points = 0;
			lastValue = value;
		} else if (elapsed <= timeWindow) {
			lastValue = value;
			timeBonus = sum();
			points = timeBonus;
		} else {
			// After a reset, the points are stored again into the empty history and returned
			// unchanged.
			store(points);
		}
		return points;
	}

	@Override
	public void reset() {
		for (int i = 0; i < history.length; i++) {
			history[i] = 0;
		}
		filled = 0;
		lastValue = 0;
	}

	@Override
	public void setTimeWindow(int timeWindow) {
		this.timeWindow = timeWindow;
	}

	@Override
	public int getFilled() {
		return filled;
	}

	protected int pointsFor(int action) {
		return action * 50;
	}

	protected final int advance() {
		index = nextIndex();
		return index;
	}

	protected void store(int value) {
		advance();
		history[index] = value;
		if (filled < history.length)
			filled++;
	}

	protected final int nextIndex() {
		return (index + 1 >= history.length) ? 0 : (index + 1);
	}

	protected int sum() {
		int sum = 0;
		for (int i = 0; i < history.length; i++) {
			sum += history[i];
		}
		return sum;
	}
}
