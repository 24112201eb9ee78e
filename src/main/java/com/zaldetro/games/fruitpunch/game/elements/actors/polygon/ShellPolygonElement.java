/*
 * Shell element jointed to an owner element: the first resume after setJoint destroys the joint
 * and resumes the owner, later calls do nothing, and reset clears both references for pooling.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.physics.box2d.Joint;

public class ShellPolygonElement extends PolygonElement {
	private PolygonElement parent;
	private Joint joint;

	public ShellPolygonElement() {
		this.parent = null;
		this.joint = null;
	}
	
	public void setJoint(Joint joint) {
		this.joint = joint;
	}
	
	public void setOwner(PolygonElement parent) {
		this.parent = parent;
	}
	
	@Override
	public void resume() {	
		if (joint != null && joint.getBodyA() != null) {
			joint.getBodyA().getWorld().destroyJoint(joint);
			joint = null;
			parent.resume();
		}
	}
	
	@Override
	public void reset() {
		super.reset();
		joint = null;
		parent = null;
	}
}
