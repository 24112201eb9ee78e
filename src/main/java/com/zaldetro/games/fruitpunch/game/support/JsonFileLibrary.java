/*
 * Lists the files with an extension (json by default) under a source once at construction. Items
 * are then found by base file name, and each get parses that item's file into a map tree.
 */
package com.zaldetro.games.fruitpunch.game.support;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.util.resource.ResourceScanner;

/**
 * Json data source implementation using extension search
 */
public class JsonFileLibrary implements DataSource {
	private final FileHandle source;
	private final FileHandle[] files;
	private final String extension;

	public JsonFileLibrary(FileHandle source) {
		this(source, "json");
	}

	public JsonFileLibrary(FileHandle source, String extension) {
		this.source = source;
		this.extension = extension;
		this.files = ResourceScanner.listByExtension(source, extension);
	}

	public int indexOf(String name) {
		int index = -1;
		for (int i = 0; i < files.length; i++) {
			FileHandle f = files[i];
			// The first name match wins, and -1 means no file has that name.
			if (f.nameWithoutExtension().equals(name)) {
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public ObjectMap get(int index) {
		JsonReader reader = new JsonReader();
		// The file is parsed again on every call, so each call returns a new tree.
		return (ObjectMap) ValueUtil.toTree(reader.parse(files[index]));
	}

}
