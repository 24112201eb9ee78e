package com.zaldetro.games.fruitpunch.game.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

/**
 * Settings of a level's water field, read from the style's "water" map.
 */
public class ElementConfig {
	/** Particle file under gfx/ played where a body splashes into the water. */
	public String particleName;
	/** Water area: the surface lies volume / bounds.width above bounds.y. */
	public float volume = 400;
	/**
	 * Default 20 wide and 30 high at the origin; with volume 400 the rest level sits 400 / 20 = 20
	 * above bounds.y.
	 */
	public final Rectangle bounds = new Rectangle(0, 0, 20, 30);
	/** Bottom of the drawn water, relative to bounds.y. */
	public float baseline = 0;
	/** Number of surface strips drawn. */
	public int layers = 2;
	/** Spring constant pulling the surface waves back to rest. */
	public float stiffness = 3;

	/**
	 * Keys missing from the map leave a field at its current value, so loading over a used config
	 * keeps its earlier settings.
	 */
	public void load(ObjectMap water) {
		// Null when the map has no particleName.
		particleName = (String) water.get("particleName");
		volume = ValueUtil.toFloatOr(water.get("volume"), volume);
		// Read as x, y, width, height; a list with fewer than four entries fails on get.
		Array b = (Array) water.get("bounds");
		if (b != null) {
			bounds.set(ValueUtil.toFloat(b.get(0)), ValueUtil.toFloat(b.get(1)), ValueUtil.toFloat(b.get(2)), ValueUtil.toFloat(b.get(3)));
		}
		baseline = ValueUtil.toFloatOr(water.get("baseline"), baseline);
		layers = ValueUtil.toIntOr(water.get("layers"), layers);
		stiffness = ValueUtil.toFloatOr(water.get("stiffness"), stiffness);
	}
}
