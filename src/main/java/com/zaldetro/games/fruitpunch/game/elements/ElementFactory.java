package com.zaldetro.games.fruitpunch.game.elements;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.support.BodyFactory;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.fruitpunch.game.visitor.ElementVisitor;
import com.zaldetro.games.fruitpunch.game.visitor.Visitable;

/**
 * A static level element (a wall or a ledge) built from an entry of the style's "elements": a
 * line from "start" to "end", or with "box" true a box between those corners turned by "rotation"
 * degrees; "restitution" makes it bouncy. It is not drawn: the style's sprites show it.
 */
public class ElementFactory implements Visitable, BulletAware {

	/**
	 * Package-private so the water can tag its basin bodies without building a body here.
	 */
	ElementFactory() {
	}

	public static ElementFactory create(ObjectMap data, World world) {
		Vector2 start = ValueUtil.toVector2(data.get("start"), new Vector2());
		Vector2 end = ValueUtil.toVector2(data.get("end"), new Vector2());
		float restitution = ValueUtil.toFloat(data.get("restitution"));
		ElementFactory element = new ElementFactory();
		// Without "box" the entry is a line; start and end are its endpoints, or the box's
		// corners.
		if (ValueUtil.toBoolean(data.get("box"), false)) {
			BodyFactory.createBoxBody(world, start.x, start.y, end.x, end.y,
					ValueUtil.toRadians(ValueUtil.toFloat(data.get("rotation"))), restitution).setUserData(element);
		} else {
			BodyFactory.createLineBody(world, start.x, start.y, end.x, end.y, restitution).setUserData(element);
		}
		// The body is not kept here; the element is reachable only as the body's user data.
		return element;
	}

	@Override
	public boolean accept(ElementVisitor visitor) {
		return visitor.visit(this);
	}

	/**
	 * Never a bullet or a fruit, so contacts with walls and ledges skip the fruit match test.
	 */
	@Override
	public boolean isBullet() {
		return false;
	}

	@Override
	public boolean isFruit() {
		return false;
	}
}
