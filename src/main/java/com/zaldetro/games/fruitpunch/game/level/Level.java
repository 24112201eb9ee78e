/*
 * Loads one level from JSON and serves its size, gravity, launch, water, sprites, fruit kinds,
 * gadgets and achievements to the game. The constructor merges the level's data over its style,
 * then builds the atlas, the sprites and the water particles. It also marks the active fruit kinds
 * in a WeightedBitSet, weighted by each kind's ActorFactory. Factories and splash pools are built
 * lazily, only for kinds that become active. currentFruit holds the next kind to fire and is moved
 * on through the bit set's nextIndex. saveState and restoreState let a fruit selection be undone.
 */
package com.zaldetro.games.fruitpunch.game.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.FixedParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.util.WeightedBitSet;
import com.zaldetro.games.util.gdx.asset.AtlasRegions;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.tutorial.TutorialSteps;
import com.zaldetro.games.fruitpunch.game.Renderer;
import com.zaldetro.games.fruitpunch.game.achievements.Achievement;
import com.zaldetro.games.fruitpunch.game.achievements.IAchievement;
import com.zaldetro.games.fruitpunch.game.elements.ElementConfig;
import com.zaldetro.games.fruitpunch.game.elements.ElementFactory;
import com.zaldetro.games.fruitpunch.game.elements.actors.ActorDefinition;
import com.zaldetro.games.fruitpunch.game.elements.actors.ActorFactory;
import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.fruitpunch.game.support.JsonFileLibrary;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

@SuppressWarnings("rawtypes")
public class Level implements Disposable {

	/**
	 * Keyed by level number; create and getTutorialIds read from it.
	 */
	protected static JsonFileLibrary levels = new JsonFileLibrary(Gdx.files.internal("data/levels/"));
	private static JsonFileLibrary styles = new JsonFileLibrary(Gdx.files.internal("data/styles/"));
	
	final String name;
	final float width;
	final float height;
	public final ElementConfig waterConfig;
	public final Color clearColor = Color.WHITE.cpy();
	/**
	 * Holds the elements built by the last resetElements; createElements appends, so resetElements
	 * clears it first.
	 */
	private final Array elements = new Array();
	/**
	 * Keyed by a definition's group, not its index, so definitions sharing a group share one pool
	 * and the last one created replaces the earlier.
	 */
	private final IntMap fruitPools;
	/**
	 * One ActorFactory per definition index, filled lazily by createFruit.
	 */
	private final IntMap fruitDefs;
	private final AtlasRegions atlas;
	private final Array bgSprites;
	private final Array fgSprites;
	private final Array elementConfigs;
	/**
	 * One bit per fruitDefinitions entry; a set bit means that kind may be fired.
	 */
	private final WeightedBitSet activeFruits;
	final Vector2 launchVelocity;
	public final ParticleEffect particles;
	private final ObjectMap styleData;
	private final ObjectMap levelData;
	private int currentFruit;
	private boolean minimumBest;
	final Array gadgets;
	
	public Level(ObjectMap data) {
		this.levelData = data;
		int style = ValueUtil.toIntOrZero(data.get("style"));
		// Level keys override those of the style; the style file is read again for each level, so
		// the overrides stay with this level.
		this.styleData = mergeMaps(data, styles.get(style));
		this.name = (String) styleData.get("name");
		this.width = ValueUtil.toFloatOr(styleData.get("width"), 20f);
		this.height = ValueUtil.toFloatOr(styleData.get("height"), 30f);
		this.waterConfig = new ElementConfig();
		// Must follow the merge, since it reads styleData; its random part is drawn once per
		// Level, so every launch in this level uses the same velocity.
		this.launchVelocity = createLaunchVelocity();
		this.waterConfig.load((ObjectMap) this.styleData.get("water"));
		this.gadgets = this.styleData.containsKey("gadgets") ? (Array) this.styleData.get("gadgets") : null;
		this.atlas = new AtlasRegions(Scaling2.gfxFile((String) this.styleData.get("atlas")));
		Array fruits = (Array) this.styleData.get("fruitDefinitions");
		this.fruitDefs = new IntMap(fruits.size);
		this.fruitPools = new IntMap(fruits.size);
		this.activeFruits = new WeightedBitSet(fruits.size);
		// applyFruitList overwrites these bits, clearing them first when the style gives a fruits
		// list.
		this.activeFruits.set(0, fruits.size);
		this.minimumBest = ValueUtil.toBoolean(data.get("minimumBest"), true);
		applyFruitList((Array) this.styleData.get("fruits"));
		this.activeFruits.saveState();
		this.currentFruit = this.activeFruits.nextIndex();
		// Fills clearColor in place before buildSprites, so sprites marked colorize take the
		// level's background color.
		ValueUtil.toColor(this.styleData.get("bgColor"), this.clearColor);
		this.bgSprites = buildSprites((Array) this.styleData.get("bgSprites"), this.atlas, this.clearColor);
		this.fgSprites = buildSprites((Array) this.styleData.get("fgSprites"), this.atlas, this.clearColor);
		this.particles = new ParticleEffect();
		this.particles.load(Gdx.files.internal("gfx/" + this.waterConfig.particleName), this.atlas);
		this.elementConfigs = (Array) this.styleData.get("elements");
	}

	private static Array buildSprites(Array list, TextureAtlas atlas, Color bgColor) {
		Array arr = new Array(list.size);
		for (int i = 0; i < list.size; i++) {
			ObjectMap m = (ObjectMap) list.get(i);
			TextureRegion t = atlas.findRegion((String) m.get("texture"));
			float x = ValueUtil.toFloatOr(m.get("x"), 0f);
			float y = ValueUtil.toFloatOr(m.get("y"), 0f);
			// With a width of 2 and no height on a 64 by 128 region, h becomes 128 / 64 * 2 = 4.
			float w = ValueUtil.toFloatOr(m.get("width"), -1f);
			float h = ValueUtil.toFloatOr(m.get("height"), -1f);
			// A missing dimension is derived from the region's aspect ratio
			if (h == -1)
				h = t.getRegionHeight() / (float) t.getRegionWidth() * w;
			else if (w == -1)
				w = t.getRegionWidth() / (float) t.getRegionHeight() * h;
			Sprite s = new Sprite(t);
			s.setPosition(x, y);
			s.setSize(w, h);
			// Rotation then pivots around the bottom-left corner at (x, y).
			s.setOrigin(0, 0);
			s.setRotation(ValueUtil.toFloatOr(m.get("rotation"), 0f));
			if (ValueUtil.toBoolean(m.get("colorize"), false)) {
				s.setColor(bgColor);
			} else {
				s.setColor(ValueUtil.toColor(m.get("color"), Color.WHITE.cpy()));
			}
			arr.add(s);
		}
		return arr;
	}

	// Copies the source entries over the destination, merging nested maps recursively
	private static ObjectMap mergeMaps(ObjectMap source, ObjectMap dest) {
		// dest is changed in place and returned. When the style has no map under a key, the
		// level's own map is used. Example: level water {speed: 2} over style water {speed: 1,
		// color: c} gives water {speed: 2, color: c}.
		if (dest != null) {
			for (Object key : source.keys()) {
				if (source.get(key) instanceof ObjectMap) {
					dest.put(key, mergeMaps((ObjectMap) source.get(key), (ObjectMap) dest.get(key)));
				} else {
					dest.put(key, source.get(key));
				}
			}
			return dest;
		} else {
			return source;
		}
	}

	public static Level create(int level) {
		return new Level(levels.get(level));
	}
	
	/**
	 * Reads the raw level data rather than the merged map, so gadget tutorials come from the
	 * level's gadgets alone. Style tutorials come first, and gadget ids already present are not
	 * added again.
	 */
	public static Array getTutorialIds(int level) {
		Array ids = new Array();
		ObjectMap levelData = levels.get(level);
		ObjectMap styleData = styles.get(((Number) levelData.get("style")).intValue());
		if (styleData.containsKey("tutorials")) {
			ids.addAll((Array) styleData.get("tutorials"));
		}
		GadgetGroup.addTutorials(ids, (Array) levelData.get("gadgets"));
		for (int i = ids.size - 1; i >= 0; i--) {
			// unlockTutorial runs only for ids not marked always-show, and a true result drops the
			// id; walking backwards keeps removeIndex from shifting unvisited entries.
			if (!TutorialSteps.shouldShowAlways(((Number) ids.get(i)).intValue()) && SaveData.getInstance().unlockTutorial(((Number) ids.get(i)).intValue())) {
				ids.removeIndex(i);
			}
		}
		return ids;
	}

	@SuppressWarnings("unchecked")
	private Array createElements(World world) {
		Array a = new Array();
		// Entries that are not maps are skipped.
		for (Object o : this.elementConfigs)
			if (o instanceof ObjectMap) {
				a.add(ElementFactory.create((ObjectMap) o, world));
			}
		this.elements.addAll(a);
		return a;
	}

	@SuppressWarnings("unchecked")
	private void createFruit(int id) {
		// Builds the factory and splash pool for definition id and weights that bit by the
		// factory's quantifier.
		Array fruits = (Array) this.styleData.get("fruitDefinitions");
		ObjectMap fruit = (ObjectMap) fruits.get(id);
		String regionName = (String) fruit.get("image");
		ActorDefinition def = new ActorDefinition(fruit, id);
		this.fruitDefs.put(id, new ActorFactory(this.atlas.findRegion(regionName), def));
		ParticleEffect eff = new ParticleEffect();
		eff.load(Gdx.files.internal("gfx/" + def.splashEffect), this.atlas);
		this.fruitPools.put(def.group, new FixedParticleEffectPool(eff, 10, 25));
		this.activeFruits.setWeight(id, ((ActorFactory) this.fruitDefs.get(id)).getQuantifier());
	}

	/**
	 * Adds random_velocity times MathUtils.random(), in [0, 1), on each axis whose random part is
	 * positive. Example: velocity [5, 10] with random_velocity [0, 2] gives x = 5 and y between 10
	 * and 12.
	 */
	private Vector2 createLaunchVelocity() {
		ObjectMap launch = (ObjectMap) this.styleData.get("launch");
		Array arr = (Array) launch.get("velocity");
		float x = ((Number) arr.get(0)).floatValue();
		float y = ((Number) arr.get(1)).floatValue();
		if (launch.containsKey("random_velocity")) {
			Array arr2 = (Array) launch.get("random_velocity");
			if (((Number) arr2.get(0)).floatValue() > 0) {
				x += ((Number) arr2.get(0)).floatValue() * MathUtils.random();
			}
			if (((Number) arr2.get(1)).floatValue() > 0) {
				y += ((Number) arr2.get(1)).floatValue() * MathUtils.random();
			}
		}
		return new Vector2(x, y);
	}

	public GadgetGroup createGadgets(World world) {
		return new GadgetGroup(world, this.atlas, this.gadgets);
	}

	public Fruit spawnFruit(World world, int id, Vector2 p, boolean sticky, boolean bullet) {
		Fruit f;
		// -1 fires the current kind and advances. If that kind is no longer active, it only
		// advances and returns null, so callers must handle a null fruit.
		if (id == -1) {
			if (this.activeFruits.get(this.currentFruit)) {
				f = ((ActorFactory) this.fruitDefs.get(this.currentFruit)).spawn(world, p, sticky, bullet);
				this.currentFruit = this.activeFruits.nextIndex();
			} else {
				this.currentFruit = this.activeFruits.nextIndex();
				f = null;
			}
		} else {
			f = ((ActorFactory) this.fruitDefs.get(id)).spawn(world, p, sticky, bullet);
		}
		return f;
	}

	public void drawBackground(Renderer renderer) {
		for (Object o : this.bgSprites) {
			Sprite s = (Sprite) o;
			renderer.drawSprite(s);
		}
	}
	
	public boolean isMinimumBest() {
		return this.minimumBest;
	}
	
	/**
	 * Rebuilds the active set from the groups of fruits still in play. Returns true only when the
	 * current kind is gone and currentFruit had to move.
	 */
	public boolean refreshCurrentFruit(Array arr) {
		this.activeFruits.clear();
		for (Object o : arr) {
			Fruit f = (Fruit) o;
			this.activeFruits.set(f.getGroup());
		}
		if (!this.activeFruits.get(this.currentFruit)) {
			this.currentFruit = this.activeFruits.nextIndex();
			return true;
		} else {
			return false;
		}
	}

	public int getNumBalls() {
		// Three balls unless the style gives numballs.
		return this.styleData.containsKey("numballs") ? ((Number) this.styleData.get("numballs")).intValue() : 3;
	}

	public void resetElements(World world) {
		this.elements.clear();
		createElements(world);
	}

	@SuppressWarnings("unchecked")
	public void applyFruitList(Array arr) {
		// A null list activates every definition. Otherwise entries are read as Float and only
		// those indices are set, and factories are built only for active kinds that lack one.
		int count = ((Array) this.styleData.get("fruitDefinitions")).size;
		if (arr == null) {
			this.activeFruits.set(0, count, true);
		} else {
			this.activeFruits.clear(0, count);
			for (Object obj : arr) {
				int n = ((Float) obj).intValue();
				this.activeFruits.set(n);
			}
		}
		for (int i = 0; i < count; i++)
			if ((this.activeFruits.get(i)) && (this.fruitDefs.get(i) == null)) {
				createFruit(i);
			}
		// The new set is saved so clearFruitSelection can restore it later.
		this.currentFruit = this.activeFruits.nextIndex();
		this.activeFruits.saveState();
	}

	public void drawForeground(Renderer renderer) {
		for (Object o : this.fgSprites) {
			Sprite s = (Sprite) o;
			renderer.drawSprite(s);
		}
	}

	public PooledEffect obtainEffect(int group) {
		// Only groups whose fruit definition has been created have a pool.
		return ((FixedParticleEffectPool) this.fruitPools.get(group)).obtain();
	}

	public Vector2 getLaunchPosition() {
		return ValueUtil.toVector2(((ObjectMap) this.styleData.get("launch")).get("position"), new Vector2());
	}

	public void scheduleFruits(int count) {
		this.activeFruits.prepareSchedule(count);
		this.currentFruit = this.activeFruits.nextIndex();
	}

	public IAchievement[] getAchievements() {
		// Always three slots; those past the style's list stay null. Each entry pairs an
		// achievement id with the level it is set to.
		Achievement[] achs = new Achievement[3];
		Array archievements = (Array) this.styleData.get("achievements");
		for (int i = 0; i < archievements.size; i++) {
			Array arr2 = (Array) archievements.get(i);
			achs[i] = Achievement.load(((Float) arr2.get(0)).intValue());
			achs[i].setLevel(((Float) arr2.get(1)).intValue());
		}
		return achs;
	}

	@Override
	public void dispose() {
		this.atlas.dispose();
		this.particles.dispose();
		for (Object o : this.fruitPools.values()) {
			((FixedParticleEffectPool) o).clear();
		}
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	public float getGravity() {
		// Falls back to 4 when the style gives no gravity.
		return ValueUtil.toFloatOr(this.styleData.get("gravity"), 4f);
	}

	public String getDelegate() {
		return (String) this.styleData.get("delegate");
	}

	public TextureRegion getSurfaceTop() {
		return this.atlas.findRegion("surface1");
	}

	public TextureRegion getSurfaceBottom() {
		return this.atlas.findRegion("surface2");
	}

	public Drawable getCurrentDrawable() {
		// null when currentFruit is negative or no kind is active.
		return (this.currentFruit >= 0) && (this.activeFruits.cardinality() > 0) ? new TextureRegionDrawable(((ActorFactory) this.fruitDefs.get(this.currentFruit)).getRegion()) : null;
	}

	public void clearFruitSelection() {
		this.activeFruits.restoreState();
		this.currentFruit = this.activeFruits.nextIndex();
	}

	public int getFruitCount() {
		return this.activeFruits.cardinality();
	}

	public int pickNextFruit() {
		// peekIndex picks a kind, which is then activated and gets a factory if needed. It becomes
		// currentFruit only when it is the sole active kind.
		int n = this.activeFruits.peekIndex();
		this.activeFruits.set(n);
		if (this.fruitDefs.get(n) == null) {
			createFruit(n);
		}
		if (this.activeFruits.cardinality() <= 1) {
			this.currentFruit = n;
		}
		return n;
	}

	public int getCurrentFruit() {
		// Reads nextIndex from the bit set rather than returning the currentFruit field.
		return this.activeFruits.nextIndex();
	}

	public AtlasRegions getAtlas() {
		return this.atlas;
	}

	public ObjectMap getDelegateParams() {
		return (ObjectMap) this.styleData.get("delegateParams");
	}
}
