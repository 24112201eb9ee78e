package com.zaldetro.games.fruitpunch.game.achievements;

import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class TimeAchievement extends Achievement {

	/**
	 * The elapsed time is compared in milliseconds. For example, level 30 allows anything up to
	 * 30999.
	 */
	@Override
	public boolean isUnlocked (GameCallbacks game) {
	    // level is in seconds; the whole last second still counts
	    return game.getElapsedTime() <= this.level * 1000 + 999;
    }

	@Override
	public String getLabel() {
	    // The label formats the level value in seconds, not milliseconds.
	    return ValueUtil.formatTime(this.level);
	}

}
