/*
 * Walks a list of tutorial ids and looks each one up in data/tutorial.json. It passes the entry's
 * image, its translated text and an n/total progress string to the listener. Each advance call
 * moves exactly one step.
 */
package com.zaldetro.games.fruitpunch.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.core.i18n.Translator;
import com.zaldetro.games.fruitpunch.game.support.DataSource;
import com.zaldetro.games.fruitpunch.game.support.JsonArrayLibrary;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class TutorialSteps {
	protected static final DataSource tutorialData = new JsonArrayLibrary(
			Gdx.files.internal("data/tutorial.json"));
	private final Array stepKeys;
	private final Runnable onComplete;
	private final TutorialListener listener;
	/**
	 * Counts advance calls and runs from 0 up to size + 1.
	 */
	private int currentIndex = 0;

	public TutorialSteps(TutorialListener tutorialListener, Array array, Runnable runnable) {
		stepKeys = array;
		onComplete = runnable;
		listener = tutorialListener;
	}

	/**
	 * Reads the showAlways flag of a tutorial entry, or false when the flag is absent.
	 */
	public static boolean shouldShowAlways(int i) {
		return ValueUtil.toBoolean(tutorialData.get(i).get("showAlways"),
				false);
	}

	public void start() {
		advance();
	}

	public void advance() {
		// Past the last key, onComplete and onFinished run once; later calls do nothing.
		if (currentIndex > stepKeys.size) {
			return;
		}
		// Example with two keys: the first two calls show 1/2 and 2/2, the third finishes, and
		// later calls return early.
		if (currentIndex == stepKeys.size) {
			if (onComplete != null) {
				onComplete.run();
			}

			listener.onFinished();
		} else {
			// Step keys can be any Number; each is used as an int index into the tutorial data.
			listener.showStep(tutorialData.get(((Number) stepKeys.get(currentIndex)).intValue()).get("image").toString(),
					Translator.translate(tutorialData.get(((Number) stepKeys.get(currentIndex)).intValue()).get("text").toString()));
			listener.setProgress(String.valueOf(currentIndex + 1) + "/" + stepKeys.size);
		}

		++currentIndex;
	}
}
