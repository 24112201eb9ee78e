/*
 * A pooled physics actor: a circle body, a sprite sized from that body, a group number used for
 * matching, and flags for sticky, bullet and destroyed. ActorFactory obtains it from the pool and
 * calls init. render copies the body's position and angle to the sprite each frame. dispose
 * destroys the body and returns the instance to the pool. findNeighbors gathers nearby fruit of
 * the same group.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Pools;
import com.zaldetro.games.fruitpunch.game.Renderer;
import com.zaldetro.games.fruitpunch.game.support.BodyFactory;
import com.zaldetro.games.fruitpunch.game.visitor.ElementVisitor;
import com.zaldetro.games.util.action.GameActions;

public class Fruit extends PhysicsActor implements Poolable {
	/**
	 * Incremented on every init, so a pooled instance gets a new id each time it is reused.
	 */
	private static int nextId = 0;
	/**
	 * Shared by all fruit: findNeighbors returns this same array, so a later call overwrites an
	 * earlier result.
	 */
	private static final Array<Fruit> scratch = new Array<Fruit>();

	private Body body;
	private int group;
	private int id;
	private boolean sticky = false;
	private boolean destroyed;

	private final Sprite sprite = new Sprite();
	private TextureRegion region;


	protected boolean bullet = false;


	public Array<Fruit> findNeighbors(final Array<Fruit> candidates) {
		scratch.clear();
		return collectNeighbors(scratch, candidates);
	}

	/**
	 * Depth-first flood fill: adds this fruit, then recurses into each candidate of the same group
	 * that is close enough and not yet collected. Two fruit of radius 0.5 count as neighbors when
	 * their centers are closer than (0.5+0.5)*1.05+0.15 = 1.2.
	 */
	protected Array<Fruit> collectNeighbors(final Array<Fruit> neighbors,
			final Array<Fruit> candidates) {
		neighbors.add(this);

		for (int i = 0; i < candidates.size; i++) {

			final Fruit f = candidates.get(i);
			if (f != this && f.getGroup() == getGroup()
					&&
					body.getPosition().dst(f.getBody().getPosition()) < (getRadius() +
							f.getRadius())
									* 1.05f + 0.15f
					&& !neighbors.contains(f, true)) {
				f.collectNeighbors(neighbors, candidates);
			}
		}
		return neighbors;
	}

	public void setFilter() {
		BodyFactory.setCollisionFilter(body,
				256,
				-1, 0);
	}

	public Fruit() {

	}

	public void init(final Body fixture, final TextureRegion region,
			final int group, final boolean sticky, final boolean bullet) {
		this.body = fixture;
		this.region = region;
		this.sticky = sticky;

		// The body's first fixture must be a CircleShape. The sprite radius slightly exceeds it:
		// radius 0.5 on a 60-pixel region gives 0.5*(1+3/60) = 0.525.
		final float radius = ((CircleShape) fixture.getFixtureList().get(0)
				.getShape()).getRadius()
				* (1f + 3f / region.getRegionWidth());

		this.group = group;
		this.id = nextId++;
		// Cleared here because pooled instances are reused.
		destroyed = false;

		// Lets the Fruit be reached from its Body.
		body.setUserData(this);

		setFilter();

		sprite.setRegion(region);
		sprite.setSize(radius * 2f, radius * 2f);
		// Half the sprite size is the radius that getRadius reads back.
		sprite.setOrigin(getRadius(), getRadius());

		// Without this request the flag stays false, as reset left it.
		if (bullet) {
			this.bullet = true;
			this.body.setBullet(true);

			// bullet mode ends after a delay
			addAction(GameActions.sequence(
					GameActions.delay(5f), GameActions
							.run(new BulletResetRunnable(this))));
		}
	}

	public void render(Renderer renderer) {
		// The Box2D angle is in radians; the factor converts it to the degrees Sprite expects.
		sprite.setRotation(body.getAngle() * 57.295776f);

		// The sprite position is its lower-left corner, so the radius is subtracted from the body
		// center.
		sprite.setPosition((body.getPosition().x - getRadius()),
				(body.getPosition().y - getRadius()));

		renderer.drawSprite(sprite);
	}

	public boolean accept(ElementVisitor visitor) {
		return visitor.visit(this);
	}

	public boolean isBullet() {
		return bullet;
	}

	public boolean isFruit() {
		return true;
	}

	public Body getBody() {
		return body;
	}

	
	/**
	 * The body is destroyed first; free then hands the instance to the pool, which calls reset.
	 */
	public void dispose() {
		super.dispose();
		// put back into pool
		Pools.get(Fruit.class).free(this);
	}

	public int getGroup() {
		return group;
	}

	public boolean isSticky() {
		return sticky;
	}

	public float getRadius() {
		return sprite.getWidth() / 2;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	public void destroy() {
		destroyed = true;
	}
	public TextureRegion getRegion() {
		return region;
	}

	public int getId() {
		return id;
	}

	
	/**
	 * Only bullet is cleared; the other fields are replaced by the next init.
	 */
	public void reset() {
		bullet = false;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " ID: " + id + " BULLET: "
				+ this.getBody().isBullet() + " DESTROYED: " + this.isDestroyed();
	}

}
