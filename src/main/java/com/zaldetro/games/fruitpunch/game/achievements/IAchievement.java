/*
 * Contract for achievements: icon, label, description, and an unlock test against game callbacks.
 */
package com.zaldetro.games.fruitpunch.game.achievements;

import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;

public interface IAchievement {
	public String getIcon();
	public boolean isUnlocked (GameCallbacks game);
	public String getLabel();
	public String getDescription();
}
