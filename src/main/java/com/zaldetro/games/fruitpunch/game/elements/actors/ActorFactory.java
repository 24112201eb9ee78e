/*
 * Builds Fruit actors of one kind. Each spawn creates a circular Box2D body from the shared
 * ActorDefinition, takes a Fruit from the libGDX pool and binds body, texture region and group to
 * it through Fruit.init. Instances go back to that pool in Fruit.dispose.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Pools;
import com.zaldetro.games.fruitpunch.game.support.BodyFactory;

public class ActorFactory {

	private TextureRegion region;
	private ActorDefinition definition;

	public ActorFactory(final TextureRegion region,
			final ActorDefinition definition) {
		this.region = region;
		this.definition = definition;
	}

	public float getQuantifier() {
		return definition.quantifier;
	}

	public Fruit spawn(World world, Vector2 position, boolean sticky, boolean bullet) {
		// The radius is drawn at random between width and height, so 0.4 and 0.6 give a radius
		// somewhere in that range.
		Body body = BodyFactory.createCircleBody(world, position.x,
				position.y, MathUtils.random(definition.width, definition.height),
				false, definition.density);
		
		Fruit actor = Pools.get(Fruit.class).obtain();
		
		actor.init(body, region, definition.group, sticky, bullet);
		
		return actor;
	}

	public TextureRegion getRegion() {
		return region;
	}

}
