/*
 * Builds a two-way table, once, that maps the cache key of every world and arcade level to its
 * progress key. lookup turns a cache key into a progress key, and translate turns a progress key
 * back into a cache key. The first getInstance call loads both catalogs through World and
 * ArcadeLevel.
 */
package com.zaldetro.games.fruitpunch.catalog;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Сопоставляет ключи кэша миров и аркадных уровней с ключами прогресса и обратно.
 */
public final class StringTable {
	
	private final BiMap table;
	private static StringTable instance = null;
	
	public static StringTable getInstance() {
		if (instance == null) {
			instance = new StringTable();
		}
		return instance;
	}
	
	private StringTable() {
		// The capacity is sized to the total number of entries. Arcade levels are put after
		// worlds, so if a cache key repeats, the arcade level's progress key wins.
		Map<String, String> map = new HashMap<String, String>(World.count() + ArcadeLevel.count());
		for (int i = 0; i < World.count(); ++i) {
			map.put(World.get(i).cacheKey(), World.get(i).progressKey());
		}
		for (int i = 0; i < ArcadeLevel.count(); ++i) {
			map.put(ArcadeLevel.get(i).cacheKey(), ArcadeLevel.get(i).progressKey());
		}
		
		// Guava's HashBiMap throws IllegalArgumentException if two cache keys carry the same
		// progress key, because values must be unique for the inverse view.
		table = HashBiMap.create(map);
	}
	
	public String translate(String progressKey) {
		// Returns null when no cache key maps to the given progress key.
		return (String) table.inverse().get(progressKey);
	}
	
	public String lookup(String cacheKey) {
		return (String) table.get(cacheKey);
	}
}
