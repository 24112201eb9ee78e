/*
 * Spawns, tracks and removes physics elements of one configured class, reading its settings from a
 * data map. Spawns come from a delayed wait action or from spawn(), each at a random point between
 * posMin and posMax, and remaining caps their number when a limit is set. Tracked elements get
 * this group's breaker and shell provider, receive contacts routed by onContact, and on
 * unregistering are optionally broken, then removed and disposed through a queued action.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.elements.actors.ActorGroup;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.util.action.Condition;
import com.zaldetro.games.util.action.GameActions;
import com.zaldetro.games.util.gdx.asset.AtlasRegions;
import com.zaldetro.games.geometry.SpriteSheet;

public class PolygonElements extends ActorGroup {
	private float spawnDelay = 0;
	protected boolean continuous = false;
	protected float launchTime = 1;
	protected float width = 1;
	
	protected final Vector2 minPos = new Vector2();
	protected final Vector2 maxPos = new Vector2();
	
	/**
	 * Time since the spawn condition last ran; act adds each frame's delta and the condition
	 * resets it to zero.
	 */
	protected float elapsed = 0;
	/**
	 * Shared by every spawn: newElementAt overwrites it before each element's init reads it.
	 */
	protected final Vector2 spawnOffset = new Vector2();
	
	private final Array elements = new Array();
	protected final AtlasRegions loader;
	private final ElementBreaker breaker;
	private final ShellProvider shellProvider;
	private final boolean breakOnDestroy;
	private final boolean hasShell;
	private final int maxChildren;
	protected final Vector2 launchVelocity;
	/**
	 * -1 means no limit; remaining then stays -1 and both spawn paths treat it as unlimited.
	 */
	protected final int limit;
	protected int remaining;
	protected final SpriteSheet spriteSheet;
	protected final TextureRegion[] sprites;
	protected final Class elementClass;

	protected final World world;
	private final ObjectMap params;
	
	protected PolygonElements(Class elementClass, ObjectMap data, World world, 
			AtlasRegions loader, 
			ElementBreaker breaker,
			ShellProvider shellProvider) {
		
		super(true);

		this.loader = loader;
		this.breaker = breaker;
		this.shellProvider = shellProvider;
		this.spawnDelay = ValueUtil.toFloatOr(data.get("delay"), spawnDelay);
		this.continuous = ValueUtil.toBoolean(data.get("continious"), continuous);
		this.launchTime = ValueUtil.toFloatOr(data.get("launchT"), launchTime);
		this.width = ValueUtil.toFloat(data.get("width"));
		this.breakOnDestroy  = ValueUtil.toBoolean(data.get("break"), false);
		// Only whether a "shell" value other than -1 is present matters; tracked elements then
		// start suspended.
		this.hasShell = ValueUtil.toIntOr(data.get("shell"), -1) != -1;
		// Caps the child count only for spawn(), not for scheduled spawns.
		this.maxChildren = ValueUtil.toIntOr(data.get("init"), 0);
		this.launchVelocity = ValueUtil.toVector2(data.get("velocity"), new Vector2(0, -60));
		this.limit = ValueUtil.toIntOr(data.get("limit"), -1);
		this.remaining = this.limit;
		
		final Array array = (Array) data.get("sprites");
		ValueUtil.toVector2(data.get("posMin"), minPos);
		ValueUtil.toVector2(data.get("posMax"), maxPos);

		if (array != null) {
			// The first sprite name also selects the sprite sheet; every name is looked up as a
			// region.
			this.spriteSheet = loader.getSpriteSheet((String) array.get(0));
			this.sprites = new TextureRegion[array.size];
			for (int i = 0; i < array.size; i++) {
				this.sprites[i] = loader.findRegion((String) array.get(i));			
			}
		} else {
			this.spriteSheet = null;
			this.sprites = null;
		}
		
		this.elementClass = elementClass;
		this.world = world;
		this.params = (ObjectMap) data.get("params");
		
		// With the key absent spawning is on, so groups that must not spawn on their own clear
		// their actions afterwards.
		if (ValueUtil.toBoolean(data.get("spawn"), true)) {
			this.scheduleSpawn();
		}
	}
	
	protected static PolygonElement createElement(Class elementClass, World world,
			AtlasRegions loader,
			TextureRegion[] sprites,
			SpriteSheet spriteSheet,
			float width, float height, Vector2 spawnOffset, 
			ObjectMap params) {	
		
		final PolygonElement el = (PolygonElement) Pools.obtain(elementClass);
		
		el.init(world, loader, sprites, spriteSheet, width, height, spawnOffset, params);
		el.getBody().applyTorque(MathUtils.random(-2000.0f, 2000.0f), true);	
		
		return el;
	}
	
	public static PolygonElements create(ObjectMap data, World world,
			AtlasRegions loader,
			ElementBreaker breaker,
			ShellProvider shellProvider) {
		Class elementClass = null;
		final String className = (String) data.get("class");
		
		// The name is tried first inside this package and then as a full class name; if both fail
		// the stack trace is printed and the group is built with a null class.
		try {
			elementClass = Class.forName(PolygonElements.class.getPackage().getName() + "." + className);
		} catch (Exception ex) {
			try {
				elementClass = Class.forName(className);
			} catch (ClassNotFoundException ex1) {
				ex1.printStackTrace();
			}
		}
		
		return new PolygonElements(elementClass, data, world, loader, breaker, shellProvider);
	}
	
	private void scheduleSpawn() {	
		this.addAction(GameActions.sequence(
				GameActions.delay(spawnDelay),
				GameActions.waitUntil(new Condition() {
					@Override
					public boolean isSatisfied() {
						// one-shot groups spawn at once, continuous ones once the elapsed time beats a random part of the launch time
						if ((!continuous || MathUtils.random(launchTime) < elapsed)
								&& (remaining == -1 || remaining > 0)) {
							// A limit of -1 is never decremented, keeping the group unlimited; a
							// positive count reaching 0 blocks further spawns here.
							if (remaining > 0) remaining--;
							addActor(newElementAt(
									MathUtils.random(minPos.x, maxPos.x), 
									MathUtils.random(minPos.y, maxPos.y)));
						}
						
						// Reset on every check, so a continuous group spawns with chance
						// elapsed/launchTime per check: checks 1/60 s apart with launchTime 1 give
						// about one spawn a second.
						elapsed = 0;
						
						return continuous;
					}
				})));
	}
	
	protected PolygonElement newElement() {
		// Height keeps the first sprite's aspect ratio: a 64x128 region with width 2 gives height
		// 128 / 64 * 2 = 4.
		return createElement(this.elementClass, this.world, 
				this.loader, this.sprites, this.spriteSheet,
				width, (float) this.sprites[0].getRegionHeight() / 
				(float) this.sprites[0].getRegionWidth() * width,
				spawnOffset, params);
	}
	
	protected PolygonElement newElementAt(float x, float y) {
		spawnOffset.set(x, y);
		
		return this.newElement();
	}
	
	@Override
	protected void registerChild(Actor actor) {
		super.registerChild(actor);	
		
		// Exact class match only, so actors of other classes, subclasses included, are neither
		// tracked nor wired.
		if (actor.getClass().equals(this.elementClass)) {
			this.elements.add((PolygonElement) actor);
			((PolygonElement) actor).setBreaker(breaker);
			((PolygonElement) actor).setShellProvider(shellProvider);
			// Stays suspended until its shell is released; ShellPolygonElement.resume then resumes
			// it.
			if (hasShell) ((PolygonElement) actor).suspend();
		}
	}
	
	public boolean onContact(Contact contact, GameCallbacks listener) {
		// Matches by identity of body user data; the first matching element whose handleContact
		// returns true ends the scan.
		for (int i = 0; i < this.elements.size; i++) {
			if (contact.getFixtureA().getBody().getUserData() == elements.get(i) || 
					contact.getFixtureB().getBody().getUserData() == elements.get(i)
					) {
				if (((PolygonElement) elements.get(i)).handleContact(
						contact, listener)) {				
					return true;
				}
			}
		}
		
		return false;
	}
	
	@Override
	public void act(float delta) {
		// Added before super.act so the spawn condition run by the actions sees this frame's
		// delta.
		elapsed += delta;

		super.act(delta);		
	}
		
	public void spawn() {
		if (this.getChildren().size < this.maxChildren) {
			final PolygonElement x = this.newElementAt(
					MathUtils.random(minPos.x, maxPos.x),
					MathUtils.random(minPos.y, maxPos.y));
			
			x.getBody().setLinearVelocity(this.launchVelocity);
			this.addActor(x);
			
			if (remaining > 0) remaining--;
		}
	}
	
	@Override
	protected void unregisterChild(Actor actor) {
		if (actor.getClass().equals(this.elementClass)) {
			this.elements.removeValue((PolygonElement) actor, true);
			// Breaking runs first, while the element still holds its body state, and the removal
			// itself is only queued.
			if (breakOnDestroy) this.breaker.breakElement(
					(PolygonElement) actor);
			scheduleRemoval((PolygonElement) actor);
		} else {		
			super.unregisterChild(actor);
		}
	}

	public void onEvent(BodyCallback callback) {
		this.visit(callback);
	}
	
	protected void scheduleRemoval(final PolygonElement element) {
		this.addAction(GameActions.run(new Runnable() {
			public void run() {
				removeChildActor(element);
				element.dispose();
			}
		}));
	}

	/**
	 * Calls the base unregister directly, skipping this class's override so a queued removal does
	 * not break or queue the element again.
	 */
	protected void removeChildActor(Actor actor) {
		super.unregisterChild(actor);		
	}

	@Override
	public void clear() {
		super.clear();
		elements.clear();
	}

	@Override
	public void dispose() {
		super.dispose();

		if (this.spriteSheet != null) this.spriteSheet.disposeMesh();
	}
}
