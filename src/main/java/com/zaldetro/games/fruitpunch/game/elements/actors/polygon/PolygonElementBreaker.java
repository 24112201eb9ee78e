/*
 * Turns a broken polygon element into pooled MeshElement fragments, one per part sprite sheet of
 * its type. breakElement snapshots the element's region, size, motion, angle and density, then
 * queues an action on this group that builds the fragments, copies that motion onto each with a
 * random push, and gives each a timed fade and removal.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.zaldetro.games.fruitpunch.game.elements.actors.PhysicsActor;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.geometry.SpriteSheet;
import com.zaldetro.games.util.action.GameActions;

public class PolygonElementBreaker extends PolygonElements implements ElementBreaker {

	public PolygonElementBreaker(World world) {
		// The empty data map leaves sprites unset; since "spawn" defaults to true the base
		// constructor still queues a spawn, which clearActions below drops.
		super(MeshElement.class, ((new ObjectMap())), world, 
				null, null, null);
		
		clearActions(); // do not allow spawning of elements
	}

	@Override
	public void breakElement(PhysicsActor element) {
		this.spawnFragments((PolygonElement) element);
	}
	
	public void spawnFragments(final PolygonElement element) {
		final TextureRegion[] regions = new TextureRegion[]{element.getCurrentRegion()};
		final float width = element.getWidth();
		final float height = element.getHeight();
		element.getBody().getAngle();
		// Copied because the fragments are built later, inside the queued action, not during this
		// call.
		final Vector2 linearVelocity = element.getBody().getLinearVelocity().cpy();
		final Vector2 position = element.getBody().getPosition().cpy();
		final float angularVelocity = element.getBody().getAngularVelocity();
		final Array array = element.getElementType().getParts();
		
		// Passed as init params, so every fragment starts at the broken element's angle and
		// density.
		final ObjectMap map = new ObjectMap(); {
			map.put("angle", (Float)(element.getBody().getAngle()) );
			map.put("density", element.getBody().getFixtureList().get(0).getDensity() );
		}
        
        final float breakForce = element.getBreakForce();

		this.addAction(GameActions.run(new Runnable() {
			public void run() {
				// A non-finite position drops the whole batch rather than placing fragments there.
				if (!ValueUtil.isFinite(position)) return;
				for (int i = 0; i < array.size; i++) {
					final MeshElement fragment = (MeshElement) Pools.obtain(MeshElement.class);
					fragment.init(world, loader, regions, 
							(SpriteSheet) array.get(i), 
							width, height, position, map);

					fragment.getBody().setAngularVelocity(angularVelocity);
					fragment.getBody().setLinearVelocity(linearVelocity);
					fragment.getBody().applyForceToCenter(MathUtils.random(-500, 500), MathUtils.random(-500, 500), true);
					addActor(fragment);
					
					// Each fragment stays at full opacity for breakForce seconds, dims to 0.75
					// over 0.5 s, then after expiry, filter and zero-gravity changes fades to
					// nothing over 1.5 s and is removed.
					fragment.addAction(GameActions.sequence(
							GameActions.delay(breakForce),
							GameActions.alpha(0.75f, 0.5f),
							fragment.expireAction(),
							GameActions.setCollisionFilter(fragment.getBody(), 
									1, 
									512, 0),
							GameActions.setGravityScale(fragment.getBody(), 0.0f),
							GameActions.alpha(0.0f, 1.5f),
							GameActions.removeActor()
							));
				}
			}
		}));
		
	}
}
