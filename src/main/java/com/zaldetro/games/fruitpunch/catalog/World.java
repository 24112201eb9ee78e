/*
 * Describes one world from data/worlds.json. The file is parsed once, on the first count or get,
 * into a static array. Each get call wraps the map at an index in a new World. The keys hash the
 * index and icon, and the progress key also mixes in the device id. Unlike ArcadeLevel, a world
 * carries a levels array and a fee.
 */
package com.zaldetro.games.fruitpunch.catalog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class World {

	private static Array worldData;
	
	public final String icon;
	public final Array levels;
	public final int fees;
	public final int index;
	
	public World(ObjectMap map, int index) {
		icon = (String)map.get("icon");
		// When the "levels" key is absent, a one-element array holding 0f is used, so such a world
		// still has one entry.
		levels = map.containsKey("levels") ? (Array)map.get("levels") : new Array(new Float[] {0f});
		fees = ValueUtil.toIntOrZero(map.get("fees"));
		this.index = index;
	}
	
	
	private static void loadData() {
		JsonReader reader = new JsonReader();
		worldData = (Array) ValueUtil.toTree(reader.parse(Gdx.files.internal("data/worlds.json")));
	}

	private static Array getData() {
		if (worldData == null) {
			loadData();
		}
		return worldData;
	}

	public static int count() {
		return getData().size;
	}
	
	public static World get(int index) {
		ObjectMap map = (ObjectMap)getData().get(index);
		return new World(map, index);
	}
	
	public String cacheKey() {
		// Index 2 and icon "x" hash the string "2x". The title plays no part here, unlike in
		// ArcadeLevel's key.
		return Integer.toString((index + icon).hashCode());
	}
	public String progressKey() {
		return Integer.toString((index + icon + ValueUtil.getAssets().getAndroidId()).hashCode());
	}
}
