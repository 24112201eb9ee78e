/*
 * Keeps one JSON save tree in memory and mirrors it to a local file and an external copy. The
 * constructor loads the local file, falls back to the external one, or starts an empty tree. It
 * then pulls out the level, tutorial, world and pending collections and puts those same instances
 * back into root, so edits made through the fields are what writeFile serialises. Per-level
 * records live in two parallel arrays, levelKeys and levelValues, matched by index. Setters for
 * funds, worlds, pending entries, mute and tutorials write the file, while the per-level setters
 * only change memory until the next write.
 */
package com.zaldetro.games.fruitpunch.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.SerializationException;
import com.zaldetro.games.fruitpunch.catalog.StringTable;
import com.zaldetro.games.fruitpunch.catalog.World;
import com.zaldetro.games.fruitpunch.core.i18n.Translator;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

import java.util.Iterator;

/**
 * This class contains all required logic for storing and reading a single save
 * file
 */
public class SaveData {
	/**
	 * Fixed when the class loads. writeFile updates both files, but the external copy is only read
	 * when the local one is missing or fails to parse.
	 */
	private static final FileHandle localFile;
	private static final FileHandle externalFile;
	/**
	 * Created on the first getInstance call and reused by later calls.
	 */
	private static SaveData instance = null;

	static {
		localFile = Gdx.files.local("FruitPunchSave.json");
		externalFile = Gdx.files
				.external("data/FruitPunch/FruitPunchSave.json");
	}

	/**
	 * The whole save tree as written to disk; the collection fields below are the same objects
	 * stored under its keys.
	 */
	private OrderedMap root;
	private Array worldKeys;
	private Array levelValues;
	/**
	 * Level ids stored as floats; the id at index n belongs to the map at index n of levelValues.
	 */
	private Array levelKeys;
	private Array tutorialKeys;
	/**
	 * Named entries kept across sessions and handed out live by getPending.
	 */
	private OrderedMap pending;
	/**
	 * Cached result of the config's onItems check over worldKeys, refreshed in the constructor and
	 * in addWorld.
	 */
	private boolean allWorldsUnlocked = false;
	/**
	 * Set only when neither file could be loaded.
	 */
	private boolean newSave = false;
	/**
	 * -1 means not computed yet; getAchievementCount and unlockAchievement fill it.
	 */
	private int cachedAchievementCount = -1;
	/**
	 * -1 means not computed yet; getTotalScore and setHighScore fill it.
	 */
	private int cachedTotalScore = -1;

	public SaveData() {
		// tries to load from local storage
		root = loadFile(localFile);

		if (root == null) {
			// tries to load from external storage
			root = loadFile(externalFile);
		}

		// Both loads failed, so start an empty tree stamped with the current version code; a later
		// load then sees it as up to date.
		if (root == null) {
			// create a new empty save data if all load operations failed
			root = new OrderedMap();
			root.put("version", (float) ValueUtil.getAssets().getVersionCode());
			worldKeys = new Array();
			newSave = true;
		} else {
			// Any of these can be null in an older or partial save; they are defaulted below,
			// after migrate.
			levelValues = (Array) root.get("levelValues");
			levelKeys = (Array) root.get("levelKeys");
			tutorialKeys = (Array) root.get("tutorialKeys");
			worldKeys = (Array) root.get("worldKeys");
			pending = (OrderedMap) root.get("pending");
			// Runs before the null defaults, which is why migrate checks worldKeys itself.
			migrate();
		}

		// Missing collections become empty ones and are put back into root, so writeFile emits all
		// five keys and later edits to the fields land in the tree.
		levelValues = levelValues == null ? new Array() : levelValues;
		levelKeys = levelKeys == null ? new Array() : levelKeys;
		tutorialKeys = tutorialKeys == null ? new Array() : tutorialKeys;
		worldKeys = worldKeys == null ? new Array() : worldKeys;
		pending = pending == null ? new OrderedMap() : pending;
		allWorldsUnlocked = ValueUtil.getConfig().onItems(worldKeys);
		root.put("levelValues", levelValues);
		root.put("levelKeys", levelKeys);
		root.put("tutorialKeys", tutorialKeys);
		root.put("worldKeys", worldKeys);
		root.put("pending", pending);
	}

	/**
	 * Returns null when the file does not exist or its JSON fails to parse; the constructor treats
	 * null as the signal to try the next source.
	 */
	private OrderedMap loadFile(FileHandle file) {
		OrderedMap map = null;

		if (file.exists()) {
			try {
				map = (OrderedMap) ValueUtil.toTree(new JsonReader().parse(file));
			} catch (SerializationException e) {
				e.printStackTrace();
				Gdx.app.log(SaveData.class.getSimpleName(), "Loading save file failed.");
			}
		}

		return map;
	}

	/**
	 * The first call builds the save, which reads from disk; later calls return that same object.
	 */
	public static SaveData getInstance() {
		if (instance == null) {
			instance = new SaveData();
		}

		return instance;
	}

	/**
	 * Any existing entry for the level is first removed from both arrays at the same index, then
	 * the new pair is appended, so the two arrays stay the same length and the level is not added
	 * twice. Keys are compared by equals as floats, so level 3 is found as 3.0f.
	 */
	private void putLevelMap(int i, OrderedMap map) {
		int index = levelKeys.indexOf((float) i, false);
		if (index >= 0) {
			levelKeys.removeIndex(index);
			levelValues.removeIndex(index);
		}

		levelValues.add(map);
		levelKeys.add((float) i);
	}

	/**
	 * Reads element i of an achievements array as a boolean. It falls back to defaultValue when
	 * the stored value is not an Array, for example when the key is absent and get returns null.
	 */
	private boolean getBooleanFromArray(Object object, int i, boolean defaultValue) {
		boolean result;

		if (object instanceof Array) {
			result = ValueUtil.toBoolean(((Array) object).get(i), defaultValue);
		} else {
			result = defaultValue;
		}

		return result;
	}

	/**
	 * Finds the level's position in levelKeys and returns the map at that same index in
	 * levelValues, or null if the level has no record.
	 */
	private OrderedMap getLevelMap(int i) {
		OrderedMap map = null;
		int index = levelKeys.indexOf((float) i, false);

		if (index >= 0) {
			map = (OrderedMap) levelValues.get(index);
		}

		return map;
	}

	/**
	 * Steps the stored version up to the app's version code, and a missing version reads as 0.
	 * Saves older than 6 get each world key replaced by its string-table lookup and are written
	 * with version 6; any later gap jumps straight to the current code. Example: stored 4 with
	 * current 9 converts the keys, writes at 6, then jumps to 9. The final version is only set in
	 * memory and reaches disk with the next write.
	 */
	private void migrate() {
		int verint = ValueUtil.toIntOr(root.get("version"), 0);
		int lastint = ValueUtil.getAssets().getVersionCode();

		while (verint < lastint) {
			if (verint < 6) {
				// world keys of saves older than version 6 are converted through the string table
				if (worldKeys != null) {
					Array array = new Array(worldKeys.size);
					Iterator iterator = worldKeys.iterator();

					while (iterator.hasNext()) {
						array.add(StringTable.getInstance().lookup((String) iterator
								.next()));
					}

					worldKeys.clear();
					worldKeys.addAll(array);
				}
				root.put("version", 6);
				writeFile();
				verint = 6;
			} else {
				verint = lastint;
			}
		}

		root.put("version", lastint);
	}

	private boolean isTutorialDone(int i) {
		return tutorialKeys.contains((float) i, false);
	}

	private void markTutorialDone(int i) {
		if (!tutorialKeys.contains((float) i, false)) {
			tutorialKeys.add((float) i);
		}
	}

	/**
	 * The setters below always receive a map already stored in levelValues; a record created here
	 * stays even if the setter then changes nothing.
	 */
	private OrderedMap getOrCreateLevelMap(int i) {
		OrderedMap map = getLevelMap(i);

		if (map == null) {
			map = new OrderedMap();
			putLevelMap(i, map);
		}

		return map;
	}

	/**
	 * Counts unlocked slots 0 to 2 for each level id in the array, and the ids must be Float.
	 * Example: one level with slots true, false, true gives 2.
	 */
	public int countAchievements(Array array) {
		int count = 0;
		int index = 0;

		while (index < array.size) {
			if (hasAchievement(((Float) array.get(index)).intValue(), 0)) {
				count += 1;
			}
			if (hasAchievement(((Float) array.get(index)).intValue(), 1)) {
				count += 1;
			}
			if (hasAchievement(((Float) array.get(index)).intValue(), 2)) {
				count += 1;
			}
			index += 1;
		}

		return count;
	}

	/**
	 * Writes only when the value changes; missing funds read as 0, so setting 0 on a new save
	 * writes nothing.
	 */
	public void setFunds(int funds) {
		if (funds != getFunds()) {
			root.put("funds", funds);
			save();
		}
	}

	/**
	 * The name is appended without a duplicate check, and the unlock-all flag is recomputed before
	 * the file is written.
	 */
	public void addWorld(String name) {
		worldKeys.add(name);
		allWorldsUnlocked = ValueUtil.getConfig().onItems(worldKeys);
		save();
	}

	public void putPending(String key, OrderedMap pendingMap) {
		pending.put(key, pendingMap);
		save();
	}

	public void setMute(boolean flag) {
		root.put("mute", flag);
		writeFile();
	}

	/**
	 * False when the level has no record or no achievements array.
	 */
	public boolean hasAchievement(int level, int slot) {
		boolean flag = false;
		OrderedMap map = getLevelMap(level);

		if (map != null) {
			flag = getBooleanFromArray(map.get("achievements"), slot, false);
		}

		return flag;
	}

	/**
	 * Only mode 0 updates the cached total. A missing score (-1) counts as 0, so the first score
	 * of 500 adds 500. This method does not write the file.
	 */
	public boolean setHighScore(int level, int score, int mode) {
		OrderedMap orderedmap = getOrCreateLevelMap(level);
		boolean flag = false;
		int previous = getHighScore(level);
		if (score > previous) {
			flag = true;
			if (mode == 0) {
				// getTotalScore still includes the old score here, so it is swapped out: a total
				// of 1000 with previous 300 and new 500 gives 1200.
				cachedTotalScore = getTotalScore() - Math.max(previous, 0) + score;
				ValueUtil.getConfig().submitScore(cachedTotalScore, mode);
				ValueUtil.getAssets().showToast(Translator.translate("New local high score!"));
				ValueUtil.getConfig().submitScore(score, level + 1);
			} else {
				ValueUtil.getConfig().submitScore(score, level + 1);
			}

			// Stored after the total is computed. If the cache were empty and the new score
			// already stored, getTotalScore would count it and it would then be added a second
			// time.
			orderedmap.put("highScore", score);
		}

		return flag;
	}

	/**
	 * With minimumBest set, a lower count wins; otherwise a higher one. The missing value is
	 * MAX_VALUE, and any first value replaces it.
	 */
	public boolean setFiredFruits(int level, int count, boolean minimumBest) {
		OrderedMap map = getOrCreateLevelMap(level);
		boolean updated = false;
		int firedFruits = getFiredFruits(level);
		// Example with minimumBest: a stored 12 is replaced by a count of 10 but not by 14.
		if (firedFruits == Integer.MAX_VALUE || minimumBest && count < firedFruits || !minimumBest && count > firedFruits) {
			map.put("firedFruits", count);
			updated = true;
		}

		return updated;
	}

	/**
	 * Adds the high scores of the listed level ids and counts a missing score (-1) as 0, so scores
	 * of 400 and -1 sum to 400.
	 */
	public int sumHighScores(Array array) {
		int score = 0;
		int total = 0;
		for (int index = 0; index < array.size; ++index) {
			score = getHighScore(((Float) array.get(index)).intValue());
			if (score <= 0) {
				score = 0;
			}
			total += score;
		}

		return total;
	}

	public boolean isMute() {
		return ValueUtil.toBoolean(root.get("mute"), false);
	}

	/**
	 * Returns whether the tutorial was already recorded before this call, and records and writes
	 * it the first time. The first call therefore returns false and later calls return true.
	 */
	public boolean unlockTutorial(int tutorialId) {
		boolean done = isTutorialDone(tutorialId);

		if (!done) {
			markTutorialDone(tutorialId);
			writeFile();
		}

		return done;
	}

	/**
	 * Returns true only when the slot was not yet unlocked. A level without an achievements array
	 * gets three false slots.
	 */
	public boolean unlockAchievement(int level, int index) {
		boolean flag = false;
		OrderedMap orderedmap = getOrCreateLevelMap(level);

		if (!hasAchievement(level, index)) {
			flag = true;
			Array achievements = (Array) orderedmap.get("achievements");

			if (achievements == null) {
				achievements = new Array(new Boolean[] {
						Boolean.valueOf(false), Boolean.valueOf(false),
						Boolean.valueOf(false) });
			}

			// Counted before the new star is stored, so the submitted count includes it once.
			cachedAchievementCount = getAchievementCount() + 1;
			achievements.set(index, true);
			orderedmap.put("achievements", achievements);
			// Reads back the cached value set above.
			ValueUtil.getConfig().onStarCountChanged(getAchievementCount());
		}

		return flag;
	}

	/**
	 * A missing value counts as MAX_VALUE, like getFiredFruits, and any first value replaces it.
	 */
	public boolean setExplodedBombs(int id, int numBombs, boolean better) {
		boolean flag = false;
		OrderedMap orderedmap = getOrCreateLevelMap(id);
		int explodedBombs = getExplodedBombs(id);
		// With better set, a stored 3 is replaced by 2 bombs; with better unset, only a higher
		// count replaces it.
		if (explodedBombs == Integer.MAX_VALUE || better && numBombs < explodedBombs || !better && numBombs > explodedBombs) {
			orderedmap.put("explodedBombs", numBombs);
			flag = true;
		}

		return flag;
	}

	/**
	 * Checks if the player has unlocked a specific world
	 *
	 * @param worldKey
	 *            The world's unique key
	 * @return true if the player has access, false otherwise
	 */
	public boolean hasWorld(String worldKey) {
		// The result of this onItems call is not kept; only membership in worldKeys decides the
		// answer.
		if (!allWorldsUnlocked) {
			ValueUtil.getConfig().onItems(worldKeys);
		}

		return worldKeys.contains(worldKey, false);
	}

	public int getFunds() {
		return ValueUtil.toIntOr(root.get("funds"), 0);
	}

	/**
	 * Checks the player's high score for a level
	 *
	 * @param levelKey
	 *            The level's unique key
	 * @return the high score or -1 if none
	 */
	public int getHighScore(int levelKey) {
		int result = -1;
		OrderedMap level = getLevelMap(levelKey);

		if (level != null) {
			result = ValueUtil.toIntOr(level.get("highScore"), -1);
		}

		return result;
	}

	/**
	 * The file is written even when the key was absent.
	 */
	public void removePending(String keyName) {
		pending.remove(keyName);
		save();
	}

	/**
	 * A missing time reads as -1, and any first time replaces it. With minimumBest a lower time
	 * wins, otherwise a higher one. The toast shows on every update, and the file is not written
	 * here.
	 */
	public boolean setBestTime(int level, int time, boolean minimumBest) {
		boolean updated = false;
		OrderedMap orderedmap = getOrCreateLevelMap(level);
		int best = getBestTime(level);
		if (best == -1 || minimumBest && time < best || !minimumBest && time > best) {
			updated = true;
			orderedmap.put("bestTime", time);
			ValueUtil.getAssets().showToast(Translator.translate("New local minimum time!"));
		}

		return updated;
	}

	public int getBestTime(int level) {
		OrderedMap orderedmap = getLevelMap(level);
		int time = -1;
		if (orderedmap != null) {
			time = ValueUtil.toIntOr(orderedmap.get("bestTime"), -1);
		}

		return time;
	}

	/**
	 * Serialises root once and writes the same JSON to both files, overwriting them. Each write
	 * has its own try, so a failed local write is logged and the external copy is still attempted.
	 */
	protected void writeFile() {
		String toJson = ValueUtil.toJsonValue(root).toJson(JsonWriter.OutputType.json);
		try {
			localFile.writeString(toJson, false);
		}
		catch (Exception exception) {
			Gdx.app.log(SaveData.class.getSimpleName(), "Saving save file failed.");
		}
		try {
			// Creates the external folder tree on the first save.
			if (!externalFile.parent().exists()) {
				externalFile.parent().mkdirs();
			}

			externalFile.writeString(toJson, false);
		}
		catch (Exception exception) {
			Gdx.app.log(SaveData.class.getSimpleName(), "Saving save file failed.");
		}
	}

	public void save() {
		writeFile();
	}

	/**
	 * False when the level has no record or no success flag.
	 */
	public boolean isSuccess(int level) {
		boolean flag = false;
		OrderedMap map = getLevelMap(level);

		if (map != null) {
			flag = ValueUtil.toBoolean(map.get("success"), false);
		}

		return flag;
	}

	/**
	 * Scans slots 0 to 2 of every level record once, then returns the cached count;
	 * unlockAchievement keeps it current.
	 */
	public int getAchievementCount() {
		if (cachedAchievementCount == -1) {
			int count = 0;

			for (Float value : (Iterable<Float>) levelKeys) {
				float key = value;
				if (hasAchievement((int) key, 0)) {
					count += 1;
				}
				if (hasAchievement((int) key, 1)) {
					count += 1;
				}
				if (hasAchievement((int) key, 2)) {
					count += 1;
				}
			}
			cachedAchievementCount = count;
		}

		return cachedAchievementCount;
	}

	/**
	 * MAX_VALUE means no count recorded, which is the value setExplodedBombs treats as empty.
	 */
	public int getExplodedBombs(int level) {
		int count = Integer.MAX_VALUE;
		OrderedMap map = getLevelMap(level);
		if (map != null) {
			count = ValueUtil.toIntOr(map.get("explodedBombs"), Integer.MAX_VALUE);
		}

		return count;
	}

	/**
	 * Sums the level high scores of every world once and caches the total; setHighScore in mode 0
	 * adjusts the cache afterwards.
	 */
	public int getTotalScore() {
		if (cachedTotalScore == -1) {
			int total = 0;

			for (int index = 0; index < World.count(); ++index) {
				total += sumHighScores(World.get(index).levels);
			}

			cachedTotalScore = total;
		}

		return cachedTotalScore;
	}

	public int getFiredFruits(int level) {
		int count = Integer.MAX_VALUE;
		OrderedMap map = getLevelMap(level);
		if (map != null) {
			count = ValueUtil.toIntOr(map.get("firedFruits"), Integer.MAX_VALUE);
		}

		return count;
	}

	/**
	 * Returns the live map stored in root, so caller changes are written with the next save.
	 */
	public OrderedMap getPending() {
		return pending;
	}

	/**
	 * Returns true only on the first success for the level; the flag is not written to disk here.
	 */
	public boolean markSuccess(int level) {
		OrderedMap map = getOrCreateLevelMap(level);
		boolean flag = false;
		if (!isSuccess(level)) {
			flag = true;
			map.put("success", true);
		}

		return flag;
	}
}
