/*
 * Holds the tuning for one kind of fruit, read from a parsed data map: name, group, density,
 * quantifier, a size pair and a splash effect name. ActorFactory later uses width and height as
 * the bounds of a random body radius.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class ActorDefinition {

	public String name = "";
	public int group = 0;
	public float density = 0.6f;

	public float quantifier = 1f;
	public float width = 1f;
	public float height = 1f;
	public String splashEffect;
	
	public ActorDefinition() {

	}

	public ActorDefinition(final ObjectMap<String, Object> data, int group) {
		this.group = group;
		density = ValueUtil.toFloatOr(data.get("density"), density);
		quantifier = ValueUtil.toFloatOr(data.get("quantifier"), quantifier);
		name = (data.containsKey("name") ? (String) data.get("name") : "");

		@SuppressWarnings("unchecked")
		final Array<Float> size = (data.containsKey("size") ? (Array<Float>) data
				.get("size") : null);

		// The "size" list gives width at index 0 and height at index 1.
		width = size.get(0);
		height = size.get(1);
		
		splashEffect = (String)data.get("splash");
	}
}
