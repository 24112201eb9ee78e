/*
 * Describes one arcade level from data/arcade.json. The file is parsed once, on the first call to
 * count or get, into a static array that later calls reuse. Each get call wraps the map at that
 * index in a new ArcadeLevel. The two key methods hash the index, icon and title; the progress key
 * also mixes in the device id from the assets.
 */
package com.zaldetro.games.fruitpunch.catalog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class ArcadeLevel {

	private static Array arcadeData;

	public final int level;
	public final int index;
	public final int mode;
	public final String icon;
	public final String title;
	
	/**
	 * Missing "icon" or "title" entries leave those fields null; the numeric fields go through
	 * ValueUtil.toIntOrZero.
	 */
	public ArcadeLevel(ObjectMap map, int index) {
		icon = (String)map.get("icon");
		level = ValueUtil.toIntOrZero(map.get("level"));
		title = (String)map.get("title");
		mode = ValueUtil.toIntOrZero(map.get("mode"));
		this.index = index;
	}
	
	private static void loadData() {
		JsonReader reader = new JsonReader();
		arcadeData = (Array) ValueUtil.toTree(reader.parse(Gdx.files.internal("data/arcade.json")));
	}

	private static Array getData() {
		if (arcadeData == null) {
			loadData();
		}
		return arcadeData;
	}

	public static int count() {
		return getData().size;
	}
	
	public static ArcadeLevel get(int index) {
		ObjectMap map = (ObjectMap)getData().get(index);
		return new ArcadeLevel(map, index);
	}

	public String cacheKey() {
		// The int is turned into a string before the other parts are joined on, so index 3, icon
		// "a" and title "b" hash the string "3ab". A null icon joins as "null".
		return Integer.toString((index + icon + title).hashCode());
	}
	
	public String progressKey() {
		// The device id is the only difference from cacheKey, so the same level gets a different
		// progress key on each device.
		return Integer.toString((index + icon + title + ValueUtil.getAssets().getAndroidId()).hashCode());
	}
}
