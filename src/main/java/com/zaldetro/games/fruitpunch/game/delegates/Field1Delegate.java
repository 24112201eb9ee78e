/*
 * Scores a field level. Hits of three or more, any hit while at most one fruit type remains, or a
 * hit of type -1 score through a combo scorer whose window comes from the optional comboTime
 * setting. The level ends in success when no balls remain and in failure when a fruit leaves.
 */
package com.zaldetro.games.fruitpunch.game.delegates;

import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class Field1Delegate extends BaseDelegate {
	long lastTime = 0;
	long lastComboTime = Long.MIN_VALUE;
	long elapsedTime = 0;

	private int comboTime = 3000;

	/**
	 * Built with the default 3000, since comboTime is initialized above it; configure updates the
	 * window later.
	 */
	private final IScorer scorer = new Scorer(10, comboTime);

	@Override
	public void configure(ObjectMap config) {
		if (config != null) {
			comboTime = ValueUtil.toIntOr(config.get("comboTime"), comboTime);
			scorer.setTimeWindow(comboTime);
		}
	}

	@Override
	public void onStart(GameCallbacks callbacks) {
		scorer.reset();
		lastComboTime = Long.MIN_VALUE;
		lastTime = 0;
	}

	@Override
	public void onBallChanged(GameCallbacks callbacks, int ballIndex) {
	}

	@Override
	public void onTick(GameCallbacks g, long time) {
		// Adds up the time between ticks; the first delta is the whole time value, because
		// lastTime starts at 0.
		elapsedTime += time - lastTime;
		lastTime = time;

		if (g.getBallCount() == 0) {
			// Finishes the level while no balls are left; a level no longer Playing ignores it.
			g.finishLevel(true, g.getAchievements()[0].isUnlocked(g), g.getAchievements()[1].isUnlocked(g), g.getAchievements()[2].isUnlocked(g));
		}
	}

	@Override
	public boolean onHit(GameCallbacks callbacks, int hits, int type, int sticky) {
		boolean hit = false;

		// The hit threshold is dropped while at most one fruit type is in play.
		if (hits >= 3 || callbacks.getFruitTypeCount() <= 1 || type == -1) {
			int points = scorer.score(sticky, (int) (lastTime - lastComboTime), (hits == callbacks.getBallCount()));

			// The popup lasts for the combo window in seconds, so 3000 gives 3.
			if (scorer.getFilled() > 0)
				callbacks.addScorePopup(scorer.getFilled(), comboTime / 1000f);

			lastComboTime = lastTime;
			callbacks.addScore(points);
			hit = true;
		}
		return hit;
	}

	@Override
	public void onGameOver(GameCallbacks callbacks, int fruitType) {
		callbacks.finishLevel(false, false, false, false);
	}
}
