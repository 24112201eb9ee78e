package com.zaldetro.games.fruitpunch.game.delegates;

import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class Field1Delegate extends BaseDelegate {
	long lastTime = 0;
	long lastComboTime = Long.MIN_VALUE;
	long elapsedTime = 0;

	private int comboTime = 3000;

	private final IScorer scorer = new Scorer(10, comboTime);

	@Override
	public void configure(ObjectMap config) {
		if (config != null) {
			// A missing or non-numeric comboTime keeps 3000 ms.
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
		elapsedTime += time - lastTime;
		lastTime = time;

		if (g.getBallCount() == 0) {
			// Controls are shown on every tick while no balls are left.
			g.setControls(true, g.getAchievements()[0].isUnlocked(g), g.getAchievements()[1].isUnlocked(g), g.getAchievements()[2].isUnlocked(g));
		}
	}

	@Override
	public boolean onHit(GameCallbacks callbacks, int hits, int index, int jump) {
		boolean hit = false;

		// The hit threshold is dropped while the best score is at most 1.
		if (hits >= 3 || callbacks.getBestScore() <= 1 || index == -1) {
			int bonusTime = scorer.score(jump, (int) (lastTime - lastComboTime), (hits == callbacks.getBallCount()));

			if (scorer.getFilled() > 0)
				callbacks.addScorePopup(scorer.getFilled(), comboTime / 1000f);

			lastComboTime = lastTime;
			callbacks.setTimeLeft(bonusTime);
			hit = true;
		}
		return hit;
	}

	@Override
	public void onGameOver(GameCallbacks callbacks, int reason) {
		callbacks.setControls(false, false, false, false);
	}
}
