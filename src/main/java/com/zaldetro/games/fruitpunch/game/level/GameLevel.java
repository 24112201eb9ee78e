/*
 * Runs one level of the game: it owns the Box2D world, the play field, the gadgets and the live
 * fruits, and drives them from act each frame. rebuildLevel builds or rebuilds the world and lets
 * dropped fruits settle before setting running, which gates contacts, drawing and per-frame
 * updates. The current GameState decides what act advances; requestState and resetGame park the
 * level in Loading until applyPendingState switches to the pending state. Contacts from a bullet
 * fruit remove its neighbor group through the delegate, destroyed fruits become fading images and
 * particle effects, and finishLevel saves the results.
 */
package com.zaldetro.games.fruitpunch.game.level;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pools;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.GameSounds;
import com.zaldetro.games.fruitpunch.game.Renderer;
import com.zaldetro.games.fruitpunch.game.achievements.IAchievement;
import com.zaldetro.games.fruitpunch.game.delegates.BaseDelegate;
import com.zaldetro.games.fruitpunch.game.delegates.Delegate;
import com.zaldetro.games.fruitpunch.game.elements.PlayField;
import com.zaldetro.games.fruitpunch.game.elements.actors.ActorGroup;
import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.Bomb;
import com.zaldetro.games.fruitpunch.game.support.BodyFactory;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.util.action.GameActions;

import java.util.ArrayList;

public class GameLevel extends ActorGroup implements ContactListener, GameCallbacks {


	private static long lastStepTime = 0;
	/**
	 * Each physics step in act advances the world by this many seconds; rebuildLevel uses three of
	 * them (0.06 s) per settling step.
	 */
	private static final float FIXED_STEP = 0.02f;
	/**
	 * Passed to world.step in act as the position iteration count, and used in rebuildLevel as the
	 * multiplier for the settling step size.
	 */
	private static final int STEPS_PER_SIM = 3;

	/**
	 * Unsimulated frame time carried between calls to act; it can be slightly negative, as traced
	 * in act.
	 */
	private float accumulator = 0;


	/** World */
	private World world;
	/** the playing field of the current level */
	protected PlayField playField;
	private GadgetGroup spawner;
	private float gravity;
	
	/** Actors */
	private Array actors;
	
	private double elapsedTime;
	private int score = 0;
	private GameState state = GameState.NotStarted;
	private int fruitsDropped = 0;
	private int maxCombo = 0;
	private boolean running = false;
	private int bombCount = 0;
	private GameState pendingState;
	private GameHud listener;
	private Delegate delegate;
	
	/** images of destroyed fruits being animated */
	protected final DelayedRemovalArray imageActors = new DelayedRemovalArray();
	/** particle effects of exploding fruits */
	protected final DelayedRemovalArray particleEffects = new DelayedRemovalArray();
	
	private int spareCounter = 0;

	protected Level config;
	
	private final ArrayList toRemove = new ArrayList();
	/**
	 * Frame counter advanced by updateActors; every 1000th call sweeps gadget actors below -3.
	 */
	private int tick = 1;
	private int levelId;
	private IAchievement[] achievements;
	private final int mode;
	

	/**
	 * Only loads the level config and achievements; the world, play field and actors list are
	 * built by the first rebuildLevel.
	 */
	public GameLevel(int levelId, int mode) {
		this.levelId = levelId;
		this.config = Level.create(levelId);
		this.achievements = config.getAchievements();
		this.mode = mode;
	}


	private void stepWorld(float dt) {
		// Uses a coarser solver (2 velocity, 2 position iterations) than act, for the many
		// settling steps in rebuildLevel.
		getWorld().step(dt, 2, 2);
	}


	private void flashFruitImage(Fruit body) {
		// Images come from a pool, so leftover actions and scale from an earlier use are reset
		// before the image is reused.
		Image image = Pools.obtain(Image.class);
		image.clearActions();
		image.setDrawable(new TextureRegionDrawable(body.getRegion()));
		float radius = body.getRadius();
		// Copied so the image and the particle effect stay where the fruit was destroyed, even if
		// its body moves on.
		Vector2 pos = new Vector2(body.getBody().getPosition());
		image.setScale(1f);
		image.setSize(radius * 2, radius * 2);
		image.setOrigin(radius, radius);
		image.setPosition(pos.x - radius, pos.y - radius);
		// Converts the body angle from radians to degrees (180/π).
		image.setRotation(body.getBody().getAngle() * 57.295776f);
		image.invalidate();
		final int particles = body.getGroup();
		// Fades in at once, waits up to 0.1 s, starts the particle effect for the fruit's group,
		// fades over 0.2 to 0.8 s, then ImageRemover takes the image out and returns it to the
		// pool.
		image.addAction(GameActions.sequence(
		 GameActions.fadeIn(0),
		 GameActions.delay(MathUtils.random(0.1f)),
		 GameActions.run(new FruitEffectSpawner(this, particles, pos)),
		 GameActions.fadeOut(MathUtils.random(0.2f, 0.8f)),
		 GameActions.run(new ImageRemover(this, image))));
		imageActors.add(image);
	}

	
	private void initLevel() {
		running = false;
		actors = new Array();
		playField = new PlayField(config.waterConfig, config.getSurfaceTop(), config.getSurfaceBottom(), config.particles);
		initWorld();
		addActor(playField);
		elapsedTime = 0;
		delegate = BaseDelegate.create(config.getDelegate(), config.getDelegateParams());
	}

	private void initWorld() {
		gravity = config.getGravity();
		world = new World(new Vector2(0, -gravity), false);
		world.setContactListener(this);
		spawner = config.createGadgets(world);
		spawner.handleEvent((BodyCallback) playField);
		config.resetElements(world);
		playField.createBodies(world);
	}

	private void disposeActors() {
		// Walks backwards so a fruit leaving actors during the loop does not shift the ones still
		// to visit.
		for (int i = actors.size - 1; i >= 0; i--) {
			((Fruit) actors.get(i)).dispose();
			((Fruit) actors.get(i)).remove();
		}
	}

	public Fruit spawnActor( Vector2 launchDir, Vector2 pos, int fruit, boolean canTransform, boolean force, float minSpeed) {
		Fruit body;

		// A transforming launch only happens while Playing; otherwise null is returned and nothing
		// is spawned.
		if (canTransform && state != GameState.Playing) {
			body = null;
		} else {
			if (pos == null) pos = config.getLaunchPosition();
			
			float speed;
			// -1 means the launch speed is used as is; otherwise minSpeed is clamped between one
			// and two times it, so with launch speed 10, minSpeed 25 gives 20 and minSpeed 5 gives
			// 10.
			if( minSpeed == -1 ) {
				speed = config.launchVelocity.len();
			} else {
				speed = Math.min(config.launchVelocity.len() * 2, Math.max(config.launchVelocity.len(), minSpeed));
			}

			body = config.spawnFruit(world, fruit, pos, force, canTransform);

			// The icon is refreshed even when spawnFruit returned null, before the null check
			// below.
			if (running && canTransform) {
				listener.setIcon(config.getCurrentDrawable());
			}
			if (body == null) {
				return null;
			}
			body.getBody().applyTorque(MathUtils.random(-2000, 2000), true);
			// Only transforming launches count as fired fruits and tell the delegate about the new
			// group.
			if (canTransform) {
				delegate.onBallChanged(this, body.getGroup());
				fruitsDropped++;
			}

			Body b = body.getBody();
			if (launchDir == null) {
				 b.setLinearVelocity(config.launchVelocity);
			} else {
				// nor() normalises the caller's vector in place; a zero vector stays zero, so
				// fruits from dropFruit start at rest.
				b.setLinearVelocity(launchDir.nor().scl(speed));
			}

			addActor(body);
			body.visit((BodyCallback) playField);
			return body;
		}
		return body;
	}

	public Fruit dropActor(Vector2 launchDir, boolean canTransform,
			float minSpeed) {
		// Spawns at the config's launch position with the current fruit (-1); a non-transforming
		// drop is forced, a transforming one is not.
		return spawnActor( launchDir, null, -1, canTransform, !canTransform, minSpeed);
	}

	public void updateActors() {
		// toRemove is reused on each call and only holds this call's removals.
		toRemove.clear();
		tick++;
		if (actors != null) {
			final int count = actors.size;
			for (int i = 0; i < count; i++) {
				Fruit f = (Fruit) actors.get(i);
				// A destroyed fruit leaves a fading image and a particle effect behind before it
				// is swept.
				if (f.isDestroyed()) flashFruitImage(f);
				// A destroyed fruit is removed once, without counting as leaving the field.
				if (f.isDestroyed()) {
					toRemove.add(f);
					continue;
				}

				Vector2 p = f.getBody().getPosition();
				// Leaving the field by more than 3 units below, left or right ends the game
				// through the delegate, with the fruit's group.
				if (p.y < -3.0f || p.x < -3.0f || p.x > config.width + 3.0f) {
					toRemove.add(f);
					delegate.onGameOver(this, f.getGroup());
				}
			}

			if (tick % 1000 == 0) spawner.removeActorsBelow(-3.0f);

			// Disposal waits until the scan ends, so the indexed loop over actors, with its fixed
			// count, sees an unchanged list.
			for (int i = 0, j = toRemove.size(); i < j; i++) {
				((Fruit) toRemove.get(i)).dispose();
				((Fruit) toRemove.get(i)).remove();
			}
			if (toRemove.size() > 0) {
				// Only when something was removed is the current fruit rechecked against the
				// remaining actors and the HUD icon updated.
				boolean refresh = config.refreshCurrentFruit(actors);
				if (refresh) {
					listener.setIcon(config.getCurrentDrawable());
				}
			}
		}
	}


	@Override
	public void setSurfaceScroll(float scrollFactor, float scrollSpeed) {
		// A non-positive speed gives no horizontal offset; a negative factor measures from the
		// field height, so height 30 and factor -0.25 give a vertical offset of 22.5. Both offsets
		// are floored at 0 and passed vertical first.
		float ox = scrollSpeed <= 0 ? 0 : playField.getFieldWidth() / scrollSpeed;
		float oy = scrollFactor >= 0 ? playField.getFieldWidth() * scrollFactor : playField.getFieldHeight() * (1 + scrollFactor);
		playField.setOffset(oy < 0 ? 0 : oy, ox < 0 ? 0 : ox);
	}


	@Override
	public void dropFruit(int id) {
		// spawn 1 ball
		boolean refresh = false;
		// With no fruits left, the requested id is ignored and the next fruit is picked and
		// scheduled; otherwise -1 means the current fruit.
		if (actors.size == 0) {
			id = config.pickNextFruit();
			refresh = true;
		} else {
			if (id == -1) {
				id = config.getCurrentFruit();
				refresh = false;
			}
		}

		// Drops from height 40 at a random x between 5 and 15 with no launch velocity;
		// canTransform is false, so the drop isn't counted as fired.
		Fruit fruit = spawnActor(new Vector2(0, 0), new Vector2(MathUtils.random(5, 15), 40), id, false, true, -1);
		// The fruit starts with collision filter (1, 0, 0); FruitFallCondition calls its setFilter
		// whenever it is checked with the fruit below height 27.
		BodyFactory.setCollisionFilter(fruit.getBody(), 1, 0, 0);
		fruit.addAction(GameActions.waitUntil(new FruitFallCondition(this, fruit)));

		if (refresh) {
			config.refreshCurrentFruit(actors);
			config.scheduleFruits(1);
			listener.setIcon(config.getCurrentDrawable());
		}
	}

	

	@Override
	public void addScorePopup( int combo, float seconds) {
		if (listener != null) {
			listener.showBonus( combo, seconds);
		}
		// Tracks the best combo for getMaxCombo, even when no HUD is set.
		maxCombo = Math.max( combo, maxCombo);
	}

	@Override
	protected void registerChild(Actor a) {
		if (a instanceof Fruit) {
			// actors is filled here and emptied in unregisterChild; only Fruit children are
			// tracked.
			actors.add((Fruit) a);
		}
	}

	@Override
	public void removeFruits(Array fruits, boolean checkDelegate, boolean byBomb) {
		int i = 0;
		// When checkDelegate is set, the delegate can veto removing the group based on its size,
		// type (-1 for a bomb's burst) and sticky count. Without it, all given fruits are destroyed.
		if (fruits.size > 0) {
			if (checkDelegate) {
				int type = byBomb ? -1 : ((Fruit) fruits.get(0)).getGroup();
				int sticky = 0;
				for (Object fruit : fruits) {
					Fruit f = (Fruit) fruit;
					if( f.isSticky()) {
						sticky++;
					}
				}
				if( !delegate.onHit( this, fruits.size, type, sticky)) {
					return;
				}
			}
			for (; i < fruits.size; i++) {
				removeFruit((Fruit) fruits.get(i));
			}
		}
	}

	protected void setState(GameState newState) {
		// Listeners only hear real changes, so repeating the current state does nothing.
		if (state != newState) {
			state = newState;
			if (listener != null) {
				listener.setState(newState);
			}
		}
	}
	
	public void setListener(GameHud listener) {
		this.listener = listener;
		listener.setGame(this);
		// Pushes the current state at once so a HUD attached mid-game starts in sync.
		listener.setState(state);
	}

	
	@Override
	public void onBomb(Bomb bomb) {
		// Counted for setExplodedBombs in finishLevel and reset by resetGame.
		bombCount++;
		ValueUtil.getConfig().onBombExploded();
	}
	

	public void drawElements(Renderer sb) {
		// Nothing is drawn until rebuildLevel has finished settling. Layers go back to front:
		// background, field below, gadgets, actors, field above, foreground.
		if (running) {
			config.drawBackground(sb);
			playField.drawBelow(sb);
			spawner.render(sb);
			drawActors(sb);
			playField.drawAbove(sb);
			config.drawForeground(sb);
		}
	}

	

	@Override
	public void finishLevel( boolean success, boolean firstStar, boolean secondStar, boolean thirdStar) {
		// Only a level still Playing can finish, so a second call after Success or Failure is
		// ignored.
		if (state == GameState.Playing) {
			
			if (success) {
				setState(GameState.Success);
				SaveData.getInstance().markSuccess(levelId);
				// Elapsed milliseconds are truncated to int; the config's isMinimumBest flag goes
				// along with the time, fired-fruit and bomb records.
				SaveData.getInstance().setBestTime(levelId, (int) elapsedTime, config.isMinimumBest() );
				SaveData.getInstance().setHighScore(levelId, score, mode);
				SaveData.getInstance().setFiredFruits(levelId, getFiredFruits(), config.isMinimumBest());
				SaveData.getInstance().setExplodedBombs(levelId, getBombCount(), config.isMinimumBest());
				// The three stars map to achievement indexes 0, 1 and 2; save runs once, after all
				// records are set.
				if (firstStar) {
					SaveData.getInstance().unlockAchievement(levelId, 0);
				}
				if (secondStar) {
					SaveData.getInstance().unlockAchievement(levelId, 1);
				}
				if (thirdStar) {
					SaveData.getInstance().unlockAchievement(levelId, 2);
				}
				SaveData.getInstance().save();
			} else {
				setState(GameState.Failure);
			}
			listener.setResult(success, firstStar, secondStar, thirdStar);
		}
	}

	public boolean removeFruit(Fruit fruit) {
		// An already destroyed fruit is skipped, so each fruit plays the squish once; it stays in
		// actors until updateActors sweeps it.
		if (!fruit.isDestroyed()) {
			fruit.destroy();
			GameSounds.playSquish();
			return true;
		}
		return false;
	}
	

	@Override
	public void act(float delta) {

		// Child actions, gadgets and physics only run in Playing, Success and Failure; Paused,
		// Loading and NotStarted freeze the world.
		if (state == GameState.Playing || state == GameState.Success || state == GameState.Failure) {
			super.act(delta);
			// Caps a long frame at 0.06 s so a stall doesn't set off a burst of physics steps.
			delta = Math.min( delta, 0.06f);

			spawner.act(delta);
			// fixed-step physics, the remainder carries over to the next frame
			accumulator += delta + 0.01f;
			while (accumulator > 0.02f) {
				accumulator -= 0.02f;
				lastStepTime = System.currentTimeMillis();
				world.step(FIXED_STEP, 8, STEPS_PER_SIM);
			}
			accumulator -= 0.01f;
		}
		// Sweeping actors and advancing fading images and effects runs whenever the level is built
		// and not Paused, so they keep animating after Success or Failure.
		if (state != GameState.Paused && running) {
			updateActors();

			// begin and end defer removals, so ImageRemover and the freeing below can run while
			// the array is being iterated.
			imageActors.begin();
			for (Object a : imageActors) {
				Image img = (Image) a;
				img.act(delta);
			}
			imageActors.end();

			particleEffects.begin();
			for (Object a : particleEffects) {
				PooledEffect fx = (PooledEffect) a;
				fx.update(delta);
				if (fx.isComplete()) {
					// A finished effect is taken out and returned to its pool right away.
					particleEffects.removeValue(fx, true);
					fx.free();
				}
			}
			particleEffects.end();

			if (state == GameState.Playing) {
				// Elapsed time is kept in milliseconds, fractions included, and only advances while
				// Playing.
				elapsedTime += delta * 1000;
				// The HUD and delegate get whole milliseconds; because the delta is clamped, a 0.5
				// s frame adds only 60 ms.
				listener.setTime((long) elapsedTime);
				delegate.onTick( this, (long) elapsedTime);
			}

		}

	}

	
	
	public Level getConfig() {
		return config;
	}

	

	@Override
	public void addScore(int points) {
		// The score never drops below zero: at 30, adding -50 leaves 0.
		score = Math.max(0, score + points);
		listener.setScore(score);
	}

	@Override
	public void unregisterChild(Actor a) {
		if (a instanceof Fruit) {
			actors.removeValue((Fruit) a, true);
		}
	}

	/**
	 * The new state waits in pendingState until applyPendingState runs, with Loading shown in the
	 * meantime.
	 */
	public void requestState(GameState nextState) {
		setState(GameState.Loading);
		pendingState = nextState;
	}

	

	
	@Override
	public void visitFruits(BodyCallback callback) {
		for (int i = 0; i < actors.size; i++) {
			Fruit f = (Fruit) actors.get(i);
			f.visit(callback);
		}
	}
	

	

	/**
	 * Particles are drawn first, then fruits, then the fading images, so the images sit on top.
	 */
	public void drawActors(Renderer sb) {
		for (Object a : particleEffects) {
			PooledEffect fx = (PooledEffect) a;
			sb.drawParticles(fx);
		}
		for (int i = 0; i < actors.size; i++) {
			Fruit f = (Fruit) actors.get(i);
			f.render(sb);
		}
		for (Object a : imageActors) {
			sb.drawActor((Image) a);
		}
	}

	@Override
	public void beginContact(Contact contact) {
		// Contacts are ignored while rebuildLevel settles the fruits. Gadgets get the first say
		// and can consume a contact before any sound plays.
		if (running) {
			if (spawner.onContact(contact, this)) {
				return;
			}
			GameSounds.playImpact(contact);
			// Only fruit-on-fruit contacts where one side is a bullet go on; fixture A is checked
			// for the bullet first.
			if (!ValueUtil.isFruit(contact.getFixtureA().getBody().getUserData()) || !ValueUtil.isFruit(contact.getFixtureB().getBody().getUserData())) {
				return;
			}
			Fruit f;
			if (ValueUtil.isBullet(contact.getFixtureA().getBody().getUserData())) {
				f = (Fruit) contact.getFixtureA().getBody().getUserData();
			}
			else if (ValueUtil.isBullet(contact.getFixtureB().getBody().getUserData())) {
				f = (Fruit) contact.getFixtureB().getBody().getUserData();
			} else {
				return;
			}
			if (f.isDestroyed()) {
				return;
			}
			// The bullet's neighbor group is removed through the delegate check; the fruits are
			// disposed later by updateActors, outside the physics step.
			Array a = f.findNeighbors(actors);
			removeFruits(a, true, false);
			
		}

	}

	@Override
	public void endContact(Contact arg0) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	public World getWorld() {
		return world;
	}

	@Override
	public void visitGadgets(BodyCallback callback) {
		spawner.handleEvent(callback);
	}

	@Override
	public void start() {
		setState(GameState.Playing);
	}

	@Override
	public void pauseGame() {
		setState(GameState.Paused);
	}

	@Override
	public void rebuildLevel() {
		// running stays false while settling, which keeps contacts, drawing and actor updates off.
		running = false;
		// The first build creates actors and the play field; later builds, such as after
		// resetGame, only recreate the world.
		if (actors == null) {
			initLevel();
		} else {
			initWorld();
		}
		// Schedules getNumBalls() fruits up front for the balls dropped below.
		config.scheduleFruits(getConfig().getNumBalls());
		
		for (int i = 0; i < getConfig().getNumBalls(); i++) {
			stepWorld(FIXED_STEP * STEPS_PER_SIM);
			// Drops each initial fruit slightly left or right of straight down after a 0.06 s
			// step; these drops don't count as fired and don't need Playing.
			dropActor(new Vector2(MathUtils.random(-0.5f, 0.5f), -1), false, -1);
			// Gadgets get an update on about three in four steps.
			if (MathUtils.random() < 0.75f) spawner.update();

		}
		// Another 80 steps, 4.8 s of simulated time, let the pile settle.
		for (int i = 0; i < 80; i++) {
			stepWorld(FIXED_STEP * STEPS_PER_SIM);
			if (MathUtils.random() < 0.75f) spawner.update();
		}
		// 150 more steps (9 s) also advance the play field and each fruit's own act.
		for (int i = 0; i < 150; i++) {
			playField.act(FIXED_STEP * STEPS_PER_SIM);
			stepWorld(FIXED_STEP * STEPS_PER_SIM);
			for (Object a : actors) {
				((Fruit) a).act(FIXED_STEP * STEPS_PER_SIM);
			}
		}
		// Fruits that fell below -2 are replaced by a fresh drop with 40 steps (2.4 s) to land;
		// walking backwards keeps the indexes still to visit valid as fruits are removed and
		// appended.
		for (int i = actors.size - 1; i >= 0; i--) {
			if (((Fruit) actors.get(i)).getBody().getPosition().y < -2.0f) {
				((Fruit) actors.get(i)).dispose();
				((Fruit) actors.get(i)).remove();
				dropActor(new Vector2(MathUtils.random(-0.5f, 0.5f), -1), false, -1);
				for (int j = 0; j < 40; j++) {
					stepWorld(FIXED_STEP * STEPS_PER_SIM);
				}

			}
		}
		running = true;
	}

	@Override
	public void applyPendingState() {
		// Enters the state stored by requestState or resetGame, then lets the delegate start and
		// resets the fruit selection and icon.
		setState(pendingState);
		delegate.onStart(this);
		config.clearFruitSelection();
		listener.setIcon(config.getCurrentDrawable());
	}

	
	public void stop() {
		requestState(GameState.NotStarted);
	}

	@Override
	public IAchievement[] getAchievements() {
		return achievements;
	}


	@Override
	public void resetGame() {
		// Tears down the world and its contents but keeps config; the state becomes Loading with
		// Playing pending.
		disposeActors();
		spawner.dispose();
		playField.dispose();
		world.dispose();
		score = 0;
		// Pushes the zero score to the HUD.
		addScore(0);
		elapsedTime = 0;
		fruitsDropped = 0;
		maxCombo = 0;
		bombCount = 0;
		setState(GameState.Loading);
		pendingState = GameState.Playing;
		running = false;
		config.clearFruitSelection();
	}


	@Override
	public void dispose() {
		// Same teardown as resetGame, plus the config.
		disposeActors();
		spawner.dispose();
		playField.dispose();
		world.dispose();
		config.dispose();
		
	}


	// retrieve data from level
	
	
	@Override
	public int getScore() {
		return score;
	}


	@Override
	public long getElapsedTime() {
		// Whole milliseconds of play, truncated.
		return (long) elapsedTime;
	}


	@Override
	public int getFiredFruits() {
		// Only transforming launches from spawnActor are counted.
		return fruitsDropped;
	}


	@Override
	public int getMaxCombo() {
		return maxCombo;
	}


	@Override
	public String getLevelName() {
		return config.name;
	}


	@Override
	public int getFruitTypeCount() {
		return config.getFruitCount();
	}


	@Override
	public int getBallCount() {
		// Also counts destroyed fruits that updateActors has not swept yet.
		return actors.size;
	}


	@Override
	public int pickNextFruit() {
		return config.pickNextFruit();
	}


	@Override
	public GameState getState() {
		return state;
	}


	@Override
	public int getBombCount() {
		return bombCount;
	}


	@Override
	public GameHud getHud() {
		return listener;
	}


	

	



}
