package com.zaldetro.games.fruitpunch.game.level;

import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.game.achievements.IAchievement;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.Bomb;

/**
 * Interface the level parts use to read and drive the running game.
 */
public abstract interface GameCallbacks {
	/**
	 * The four flags map to the four HUD buttons in order.
	 */
	public abstract void setControls(boolean firstEnabled, boolean secondEnabled, boolean thirdEnabled, boolean fourthEnabled);

	public abstract void resetGame();

	public abstract void start();

	public abstract void pauseGame();

	public abstract GameState getState();

	public abstract int getScore();

	public abstract int getLevelNumber();

	public abstract String getLevelName();

	public abstract int getCombo();

	public abstract int getBestScore();

	public abstract int getRemainingBalls();

	public abstract void setRemainingBalls(int balls);

	public abstract int getBallCount();

	public abstract void setTimeLeft(int timeLeft);

	public abstract long getElapsedTime();

	public abstract int getDifficulty();

	public abstract GameHud getHud();

	public abstract void addScorePopup(int amount, float position);

	public abstract void showTutorials(Array tutorials, boolean force, boolean pause);

	public abstract void onBomb(Bomb bomb);

	public abstract void setViewOffset(float x, float y);

	public abstract IAchievement[] getAchievements();

	public abstract void onGameEvent(BodyCallback callback);

	public abstract void triggerEvent(BodyCallback callback);

	public abstract void onSuccess();

	public abstract void onFailure();
}
