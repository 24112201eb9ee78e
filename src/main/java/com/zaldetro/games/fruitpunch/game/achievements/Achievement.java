/*
 * Builds achievements from entries of a JSON array: load fetches an entry by index, and create
 * instantiates the class it names by reflection, then init copies its icon and info keys. level
 * starts at 0 and changes only through setLevel. getDescription formats the translated info text
 * with getLabel, so a subclass that overrides the label changes the description too.
 */
package com.zaldetro.games.fruitpunch.game.achievements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.core.i18n.Translator;
import com.zaldetro.games.fruitpunch.game.support.DataSource;
import com.zaldetro.games.fruitpunch.game.support.JsonArrayLibrary;

public abstract class Achievement implements IAchievement {
	private static final DataSource achievementData;
	

	protected String info, icon;
	protected int level = 0;
	
	static {
		achievementData = new JsonArrayLibrary(Gdx.files.internal("data/achievements.json"));
	}

	public static Achievement load(int i) {
		ObjectMap element = achievementData.get(i);
		return create(element);
	}

	private static Achievement create(ObjectMap element) {
		String className = (String) element.get("class");
		String icon = (String) element.get("icon");
		
		Achievement achievement = null;
		try {
			// Tries the name inside this package first, e.g. "ScoreAchievement" resolves to the
			// class beside this one; a failure there, including one thrown by init, falls through
			// to the fully qualified lookup.
			achievement = (Achievement) Class.forName(Achievement.class.getPackage().getName() + "." + className)
					.newInstance();
			achievement.init(element);
		} catch (Exception e1) {
			// fall back to a fully qualified class name
			try {
				achievement = (Achievement) Class.forName(className).newInstance();
				achievement.init(element);
			} catch (Exception e2) {
				e2.printStackTrace();
				achievement = null;
			}
		}
		return achievement;
	}
	
	
	@Override
	public String getIcon() {
		return icon;
	}

    public void setLevel (int level) {
       this.level = level;
    }
	
	public void init (ObjectMap element) {
		this.icon = (String) element.get("icon");
		this.info = (String) element.get("info");
	}
	
	@Override
	public String getLabel() {
		return level + "";
	}

	@Override
	public String getDescription() {
		return String.format(Translator.translate(this.info), this.getLabel());
	}

	@Override
    public String toString() {
       return this.getClass().getSimpleName() + " | " + level;
    }
}
