/*
 * Hands out one parsed configuration map per item index.
 */
package com.zaldetro.games.fruitpunch.game.support;

import com.badlogic.gdx.utils.ObjectMap;

public interface DataSource {
	public ObjectMap get(int index);
}
