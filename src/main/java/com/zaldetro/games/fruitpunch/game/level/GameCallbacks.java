/*
 * Declares what level objects may ask of the running game. This covers ending, resetting, starting
 * or pausing a round and reading its score, fruit, ball, bomb and time counters. It also covers
 * picking and dropping fruit, showing score popups, reporting bombs, and visiting fruits or
 * gadgets with a BodyCallback. GadgetGroup.onContact hands it to each gadget group.
 */
package com.zaldetro.games.fruitpunch.game.level;

import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.game.achievements.IAchievement;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.Bomb;

public abstract interface GameCallbacks {
	/**
	 * Ends the round as a success or a failure; on success the three flags say which stars are
	 * earned.
	 */
	public abstract void finishLevel(boolean success, boolean firstStar, boolean secondStar, boolean thirdStar);

	public abstract void resetGame();

	public abstract void start();

	public abstract void pauseGame();

	public abstract GameState getState();

	public abstract int getFiredFruits();

	public abstract int getMaxCombo();

	public abstract String getLevelName();

	/**
	 * Returns a fruit kind index; Level.pickNextFruit has the same shape.
	 */
	public abstract int pickNextFruit();

	public abstract int getFruitTypeCount();

	public abstract int getScore();

	public abstract void dropFruit(int fruit);

	public abstract int getBallCount();

	public abstract void addScore(int points);

	public abstract long getElapsedTime();

	public abstract int getBombCount();

	public abstract GameHud getHud();

	public abstract void addScorePopup(int combo, float seconds);

	public abstract void removeFruits(Array fruits, boolean checkDelegate, boolean byBomb);

	public abstract void onBomb(Bomb bomb);

	public abstract void setSurfaceScroll(float scrollFactor, float scrollSpeed);

	public abstract IAchievement[] getAchievements();

	public abstract void visitFruits(BodyCallback callback);

	public abstract void visitGadgets(BodyCallback callback);

	public abstract void rebuildLevel();

	public abstract void applyPendingState();
}
