/*
 * Builds shells around owner elements instead of spawning on its own, so the base group's spawn
 * action is cleared. spawnShell makes a wider element at the owner's position, locks it to the
 * owner with a joint and adds it here; when a shell leaves this group while still attached to a
 * parent actor, it is resumed, which releases the owner.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.support.BodyFactory;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.util.gdx.asset.AtlasRegions;

public class ShellProvider extends PolygonElements {
	private float minFactor;
	private float maxFactor;
	
	public ShellProvider(Class elementClass,
			ObjectMap data, World world, 
			AtlasRegions loader,
			ElementBreaker breaker) {		

		super(elementClass, data, world, loader, breaker, null);
		this.minFactor = ValueUtil.toFloatOr(data.get("minFactor"), 1.3f);
		this.maxFactor = ValueUtil.toFloatOr(data.get("maxFactor"), 1.5f);
		this.clearActions();		
	}
	
	public void spawnShell(PolygonElement owner) {
		// Default factors give a shell 1.3 to 1.5 times the owner's width, e.g. 2.6 to 3.0 for
		// width 2.
		this.width = owner.getWidth() * MathUtils.random(minFactor, maxFactor);
		this.spawnOffset.set(owner.getBody().getPosition());
		BodyFactory.setCollisionFilter(owner.getBody(), 
				0, 0, -1);
		
		final ShellPolygonElement shell = (ShellPolygonElement) this.newElement();
		final RevoluteJointDef jointDef = new RevoluteJointDef();
		jointDef.bodyA = owner.getBody();
		jointDef.bodyB = shell.getBody();
		// Both angle limits at 0 with the limit enabled keep the shell from rotating relative to
		// the owner; collideConnected false stops the pair colliding.
		jointDef.lowerAngle = 0;
		jointDef.upperAngle = 0;
		jointDef.enableLimit = true;
		jointDef.collideConnected = false;
		shell.setJoint(this.world.createJoint(jointDef));
		shell.setOwner(owner);
		this.addActor(shell);
	}
	
	@Override
	protected void unregisterChild(Actor actor) {
		if (actor.getParent() != null) {		
			if (actor.getClass().equals(this.elementClass)) {
				final ShellPolygonElement element = ( (ShellPolygonElement) this.elementClass.cast(actor) );
				element.resume();
			}
		}
		
		super.unregisterChild(actor);
	}
}
