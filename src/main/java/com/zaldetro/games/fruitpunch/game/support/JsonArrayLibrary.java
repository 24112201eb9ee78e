package com.zaldetro.games.fruitpunch.game.support;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Data source that loads an array and hands out each item by index.
 */
public class JsonArrayLibrary implements DataSource {
	private final FileHandle source;
	private final Array array;

	public JsonArrayLibrary(FileHandle source) {
		this.source = source;
		JsonReader reader = new JsonReader();
		this.array = (Array) ValueUtil.toTree(reader.parse(source));
	}

	@Override
	public ObjectMap get(int index) {
		return (ObjectMap) array.get(index);
	}
}
