package com.zaldetro.games.fruitpunch.game.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.ObjectSet;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.GameSounds;
import com.zaldetro.games.fruitpunch.game.Renderer;
import com.zaldetro.games.fruitpunch.game.support.BodyFactory;

/**
 * The water of a level: the basin that holds it, buoyancy and drag for every body handed the callback, a
 * wavy surface that splashes where bodies fall in, and its drawing below and above the fruits.
 */
public class PlayField extends Actor implements BodyCallback, Disposable {
	/**
	 * Surface resolution: a 20-wide field gets 20 / 0.5 + 1 = 41 columns.
	 */
	private static final float COLUMN_WIDTH = 0.5f;
	/**
	 * Compared with fixture density: fully under water, density 2 gives gravity scale 1 - 2 / 2 =
	 * 0 and hovers, density 1 gives -1 and rises.
	 */
	private static final float WATER_DENSITY = 2f;
	private static final float WALL_OVER_LEVEL = 8.5f;
	/**
	 * Linear damping when fully submerged; a half-submerged body gets 0.75.
	 */
	private static final float DRAG = 1.5f;
	private static final Color TOP_COLOR = new Color(0.25f, 0.55f, 0.95f, 0.55f);
	private static final Color BOTTOM_COLOR = new Color(0.05f, 0.15f, 0.45f, 0.85f);
	private static final Color SURFACE_TINT = new Color(1, 1, 1, 0.8f);

	private final ElementConfig config;
	private final TextureRegion surfaceTop;
	private final TextureRegion surfaceBottom;
	private final ParticleEffect particles;
	private final float[] heights;
	private final float[] speeds;
	private final Vector3[] surface;
	/**
	 * Bodies currently in the water; only the step from dry to wet can splash.
	 */
	private final ObjectSet<Body> wet = new ObjectSet<Body>();
	private final ObjectSet<Body> floating = new ObjectSet<Body>();
	/**
	 * Last gravity scale the water set on each body.
	 */
	private final ObjectFloatMap<Body> scales = new ObjectFloatMap<Body>();
	/**
	 * Reused every act so the world's body list is not allocated each frame.
	 */
	private final Array<Body> bodies = new Array<Body>();
	private World world;
	/**
	 * Floor, left wall and right wall, kept so dispose can destroy them.
	 */
	private final Body[] basin = new Body[3];
	private float scroll;
	private float scrollSpeed;

	public PlayField(ElementConfig config, TextureRegion surfaceTop, TextureRegion surfaceBottom, ParticleEffect particles) {
		this.config = config;
		this.surfaceTop = surfaceTop;
		this.surfaceBottom = surfaceBottom;
		this.particles = particles;
		// At least two columns, so the spacing below never divides by zero.
		int columns = Math.max(2, (int) (config.bounds.width / COLUMN_WIDTH) + 1);
		heights = new float[columns];
		speeds = new float[columns];
		surface = new Vector3[columns];
		for (int i = 0; i < columns; i++) {
			// Columns are spread evenly from the left edge to the right edge, both included.
			surface[i] = new Vector3(config.bounds.x + i * config.bounds.width / (columns - 1), 0, 0);
			surface[i].y = getSurfaceY(surface[i].x);
		}
		setBounds(config.bounds.x, config.bounds.y, config.bounds.width, config.bounds.height);
	}

	/**
	 * The basin that holds the water: a floor and two walls well over the water level, so that
	 * floating and falling bodies stay in and only a hard throw takes them out, thick enough that a
	 * thrown fruit does not pass through them in one step.
	 */
	public void createBodies(World world) {
		this.world = world;
		// Bodies tracked for an earlier world are forgotten.
		wet.clear();
		floating.clear();
		scales.clear();
		float left = config.bounds.x, right = config.bounds.x + config.bounds.width, bottom = config.bounds.y;
		// The walls are 2 thick and lie outside the bounds, so the water stays exactly
		// bounds.width wide.
		basin[0] = BodyFactory.createBoxBody(world, left - 2, bottom - 2, right + 2, bottom, 0, 0);
		basin[1] = BodyFactory.createBoxBody(world, left - 2, bottom, left, getLevel() + WALL_OVER_LEVEL, 0, 0);
		basin[2] = BodyFactory.createBoxBody(world, right, bottom, right + 2, getLevel() + WALL_OVER_LEVEL, 0, 0);
		// One shared user data marks all three as static elements for the filter and contact
		// handling.
		ElementFactory element = new ElementFactory();
		for (Body body : basin) {
			body.setUserData(element);
		}
	}

	public float getFieldWidth() {
		return config.bounds.width;
	}

	public float getFieldHeight() {
		return config.bounds.height;
	}

	/** Water level at rest. */
	public float getLevel() {
		return config.bounds.y + config.volume / config.bounds.width;
	}

	/**
	 * Moves the surface's running wave to the given phase and lets it run at the given speed.
	 */
	public void setOffset(float offset, float speed) {
		scroll = offset;
		scrollSpeed = speed;
	}

	private int columnAt(float x) {
		// Rounds to the nearest column and clamps, so points outside the field use the edge
		// columns.
		return MathUtils.clamp(Math.round((x - config.bounds.x) / config.bounds.width * (heights.length - 1)), 0, heights.length - 1);
	}

	public float getSurfaceY(float x) {
		return getLevel() + heights[columnAt(x)] + 0.15f * MathUtils.sin((x + scroll) * 0.8f);
	}

	/**
	 * Hands the body to the water, which acts on it in every act for as long as it is in the world
	 * and nothing else sets its gravity (as the breaker does for a fading fragment).
	 */
	@Override
	public void onBody(Body body) {
		floating.add(body);
		// A leftover scale from an earlier hand-over would make act take this body for someone
		// else's and drop it.
		scales.remove(body, 0);
	}

	/**
	 * Gives the body the water's lift and drag as its gravity scale and damping, which hold for
	 * every world step until the next frame, however many steps the frame takes.
	 */
	private void applyWater(Body body) {
		Vector2 position = body.getPosition();
		// Needs at least one fixture; only the first one's density and shape count.
		Fixture fixture = body.getFixtureList().first();
		// Zero density counts as 1, so the lift below never divides by zero.
		float density = fixture.getDensity() > 0 ? fixture.getDensity() : 1;
		float radius = fixture.getShape() instanceof CircleShape ? fixture.getShape().getRadius()
				: (float) Math.sqrt(body.getMass() / density / MathUtils.PI);
		float surfaceY = getSurfaceY(position.x);
		// 0 with the centre a radius above the surface, 1 with it a radius below.
		float submerged = MathUtils.clamp((surfaceY - position.y + radius) / (2 * radius), 0, 1);
		// Outside the field's x range the water has no effect, even below its level.
		if (position.x < config.bounds.x || position.x > config.bounds.x + config.bounds.width || submerged == 0) {
			wet.remove(body);
			submerged = 0;
		} else if (wet.add(body) && body.getLinearVelocity().y < -2) {
			splash(position.x, body.getLinearVelocity().y);
		}
		float scale = 1 - submerged * WATER_DENSITY / density;
		body.setGravityScale(scale);
		// Recorded so act can tell whether anything else has changed the scale since.
		scales.put(body, scale);
		body.setLinearDamping(DRAG * submerged);
		// A sleeping body would not respond to the new gravity scale and damping.
		body.setAwake(true);
	}

	private void splash(float x, float speed) {
		int column = columnAt(x);
		// Impact speed is capped at 15 downward, so one splash moves a column's speed by at most
		// -3.
		speeds[column] += Math.max(speed, -15) * 0.2f;
		GameSounds.playSplash();
		if (particles != null) {
			// One shared effect: a new splash restarts it at the new spot.
			particles.setPosition(x, getSurfaceY(x));
			particles.start();
		}
	}

	/**
	 * False: the water keeps acting on a body for as long as it exists.
	 */
	@Override
	public boolean shouldContinue() {
		return false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		scroll += scrollSpeed * delta;
		for (int i = 0; i < heights.length; i++) {
			// Edge columns have one neighbour instead of two.
			float spread = (i > 0 ? heights[i - 1] - heights[i] : 0) + (i < heights.length - 1 ? heights[i + 1] - heights[i] : 0);
			speeds[i] += (-config.stiffness * heights[i] + 8 * spread - speeds[i]) * delta;
		}
		// Heights change only after every speed is updated, so each column's spread uses this
		// frame's heights on both sides.
		for (int i = 0; i < heights.length; i++) {
			heights[i] += speeds[i] * delta;
			surface[i].y = getSurfaceY(surface[i].x);
		}
		if (particles != null) {
			particles.update(delta);
		}
		if (world != null) {
			// Walking the world's bodies means destroyed bodies are never visited.
			world.getBodies(bodies);
			for (Body body : bodies) {
				if (!floating.contains(body)) {
					continue;
				}
				// A scale other than the stored one means another owner set gravity; the water
				// lets go of the body for good.
				if (scales.get(body, body.getGravityScale()) != body.getGravityScale()) {
					floating.remove(body);
				} else {
					applyWater(body);
				}
			}
		}
	}

	public void drawBelow(Renderer renderer) {
		// Filled from the surface down to baseline above bounds.y.
		renderer.drawGradientStrip(surface, config.bounds.y + config.baseline, TOP_COLOR, BOTTOM_COLOR);
		if (config.layers > 1) {
			renderer.drawTexturedPath(surface, surfaceBottom, SURFACE_TINT);
		}
	}

	public void drawAbove(Renderer renderer) {
		renderer.drawTexturedPath(surface, surfaceTop, SURFACE_TINT);
		if (particles != null) {
			renderer.drawParticles(particles);
		}
	}

	@Override
	public void dispose() {
		// Each body is destroyed through its own world; nulled slots make a second dispose do
		// nothing.
		for (int i = 0; i < basin.length; i++) {
			if (basin[i] != null) {
				basin[i].getWorld().destroyBody(basin[i]);
				basin[i] = null;
			}
		}
		wet.clear();
		floating.clear();
		scales.clear();
		// With world null, act stops applying water until createBodies runs again.
		world = null;
	}
}
