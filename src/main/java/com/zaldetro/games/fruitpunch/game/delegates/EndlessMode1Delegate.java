/*
 * Runs an endless mode on a private actor that onTick steps by hand. A spawn timer drops fruit and
 * a reset timer picks which fruit comes next, and a progress action started in onStart shrinks
 * both intervals over time. While Playing, hits of three or more, or of type -1, score through a
 * combo scorer and briefly change the surface scroll. onStart must run before onTick, because it
 * creates the timer actions that onTick acts on.
 */
package com.zaldetro.games.fruitpunch.game.delegates;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.zaldetro.games.fruitpunch.game.GameSounds;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.fruitpunch.game.level.GameState;
import com.zaldetro.games.util.action.GameActions;
import com.zaldetro.games.util.action.ProgressTarget;

public class EndlessMode1Delegate extends BaseDelegate {
	/**
	 * Tick time seen last: onTick measures deltas from it, and onHit uses it as the hit time.
	 */
	private long lastTime = 0;
	private long lastHitTime = Long.MIN_VALUE;

	private final IScorer scorer = new Scorer(10, 3000);
	protected SequenceAction spawnAction, resetAction, bonusAction;

	protected final Actor actor = new Actor();
	protected int pendingIndex = -1;

	protected float spawnInterval = 12;
	protected float resetInterval = 20;

	@Override
	public void onStart(final GameCallbacks callbacks) {
		scorer.reset();
		lastHitTime = Long.MIN_VALUE;
		lastTime = 0;

		actor.clearActions();
		actor.addAction(GameActions.progress(new ProgressTarget() {

			@Override
			public void onFinish() {
			}

			@Override
			public void onProgress(float progress) {
				// Progress 0 gives intervals of 12 and 20, and progress 1 gives 1 and 4, so spawns
				// and picks come ever faster.
				spawnInterval = 12 - (11 * progress);
				resetInterval = 20 - (16 * progress);
			}
		}, 110));

		spawnAction = createSpawnAction(callbacks);
		resetAction = createResetAction(callbacks);
	}

	@Override
	public void onBallChanged(GameCallbacks callbacks, int ballIndex) {
	}

	@Override
	public void onTick(final GameCallbacks g, long time) {
		// The tick time difference is divided by 1000 for the actions; on the first tick lastTime
		// is 0, so the delta covers the whole time value.
		float delta = (time - lastTime) / 1000f;
		actor.act(delta);
		// A finished timer is detached and replaced by a new one with a fresh random delay from
		// the current interval.
		if (spawnAction.act(delta)) {
			spawnAction.setActor(null);
			spawnAction = createSpawnAction(g);
		}
		if (resetAction.act(delta)) {
			resetAction.setActor(null);
			resetAction = createResetAction(g);
		}
		lastTime = time;

		// With no balls left, the pending fruit is dropped at once instead of waiting for the
		// spawn timer.
		if (g.getBallCount() == 0) {
			g.dropFruit(pendingIndex);
			pendingIndex = -1;
		}
	}

	/**
	 * Scores the hit as bonus points
	 */
	@Override
	public boolean onHit(final GameCallbacks g, int hits, int type, int sticky) {
		if (g.getState() != GameState.Playing) {
			return false;
		}
		boolean hit = false;

		// type -1 is scored no matter how many hits there are.
		if (hits >= 3 || type == -1) {
			// The gap since the previous scoring hit decides whether the combo goes on, and
			// hitting every remaining ball counts as all units left.
			int points = scorer.score(sticky, (int) (lastTime - lastHitTime), (hits == g.getBallCount()));

			if (scorer.getFilled() > 0)
				g.addScorePopup(scorer.getFilled(), 3);

			lastHitTime = lastTime;
			g.addScore(points);
			g.setSurfaceScroll(0, 45);
			GameSounds.playSlurp();

			// A new scoring hit cancels the pending scroll reset, so the delay restarts; for
			// example, 4 hits reset the scroll after 1.2 seconds.
			if (bonusAction != null) {
				actor.removeAction(bonusAction);
			}

			bonusAction = GameActions.sequence(GameActions.delay(hits * 0.3f), GameActions.run(new Runnable() {
				@Override
				public void run() {
					g.setSurfaceScroll(1, 15);
					bonusAction = null;
				}
			}));
			actor.addAction(bonusAction);

			hit = true;
		}
		return hit;
	}

	protected SequenceAction createSpawnAction(final GameCallbacks g) {
		SequenceAction action = GameActions.sequence(GameActions.delay(nextSpawnDelay()), GameActions.run(new Runnable() {
			@Override
			public void run() {
				// Drops a fruit of the pending type (-1: the current one) and clears it, including
				// when no reset has run yet.
				g.dropFruit(pendingIndex);
				pendingIndex = -1;
			}
		}));
		// Acted by hand in onTick, but a sequence only moves on while it has an actor.
		action.setActor(actor);
		return action;
	}

	protected SequenceAction createResetAction(final GameCallbacks g) {
		SequenceAction action = GameActions.sequence(GameActions.delay(nextResetDelay()), GameActions.run(new Runnable() {
			@Override
			public void run() {
				pendingIndex = g.pickNextFruit();
			}
		}));
		action.setActor(actor);
		return action;
	}

	@Override
	public void onGameOver(GameCallbacks callbacks, int fruitType) {
		callbacks.finishLevel(true, callbacks.getAchievements()[0].isUnlocked(callbacks), callbacks.getAchievements()[1].isUnlocked(callbacks), callbacks.getAchievements()[2].isUnlocked(callbacks));
		callbacks.getHud().setMessage("Game Over");

	}

	private float nextSpawnDelay() {
		// The delay is random between one and two intervals, 12 to 24 at the start; reset delays
		// use one to one and a half intervals.
		return MathUtils.random(spawnInterval, spawnInterval * 2);
	}

	private float nextResetDelay() {
		return MathUtils.random(resetInterval, resetInterval * 1.5f);
	}
}
