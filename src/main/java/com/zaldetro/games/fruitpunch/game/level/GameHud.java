/*
 * Declares what the game pushes to its display: an icon, a message, the result with three stars,
 * score, state, elapsed time and a combo bonus.
 */
package com.zaldetro.games.fruitpunch.game.level;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public abstract interface GameHud {

	public abstract void setIcon(Drawable drawable);

	public abstract void setMessage(String message);

	public abstract void setResult(boolean success, boolean firstStar, boolean secondStar, boolean thirdStar);

	public abstract void setScore(int score);

	public abstract void setState(GameState state);

	public abstract void setGame(GameCallbacks game);

	public abstract void setTime(long time);

	public abstract void showBonus(int combo, float seconds);
}
