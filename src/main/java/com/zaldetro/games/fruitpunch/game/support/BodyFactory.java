/*
 * Builds Box2D bodies for the game: thin static bars between two points, static rotated boxes,
 * circles, and multi-polygon bodies taken from a SpriteSheet. Helpers rewrite the collision filter
 * on every fixture of a body. Each builder creates the body, attaches fixtures from a temporary
 * shape, disposes the shape and then sets the body type.
 */
package com.zaldetro.games.fruitpunch.game.support;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.zaldetro.games.geometry.SpriteSheet;

import com.badlogic.gdx.utils.Array;

/**
 * Box2d helpers
 */
public class BodyFactory {

	public static Body createLineBody(World world, float sx, float sy, float ex, float ey, float restitution) {
		// Turns the segment into a box 0.1 thick, centered on its midpoint and rotated to its
		// angle; (0,0)-(4,3) gives center (2,1.5), length 5 and about 0.64 radians.
		float cx = (sx + ex) / 2.0f;
		float cy = (sy + ey) / 2.0f;
		float rotation = (float) Math.atan2(ey - sy, ex - sx);
		float length = (float) Math.sqrt((ex - sx) * (ex - sx) + (ey - sy) * (ey - sy));
		return createBoxBody(world, cx - length / 2, cy - 0.05f, cx + length / 2, cy + 0.05f, rotation, restitution);
	}

	public static Body createBoxBody(World world, float sx, float sy, float ex, float ey, float rotation, float restitution) {
		float cx = (sx + ex) / 2.0f;
		float cy = (sy + ey) / 2.0f;
		float hw = (ex - sx) / 2.0f;
		float hh = (ey - sy) / 2.0f;
		// Half extents are made positive, so the corners may be given in any order.
		if (hw < 0)
			hw = -hw;
		if (hh < 0)
			hh = -hh;

		PolygonShape polyShape = new PolygonShape();
		polyShape.setAsBox(hw, hh, new Vector2(0, 0), rotation);

		FixtureDef fd = new FixtureDef();
		fd.shape = polyShape;
		fd.density = 1;
		// Restitution of zero or less leaves the fixture default.
		if (restitution > 0)
			fd.restitution = restitution;
		// Every bar and box gets category bit 512.
		fd.filter.categoryBits = 512;

		BodyDef bd = new BodyDef();
		bd.position.set(cx, cy);

		Body body = world.createBody(bd);
		body.createFixture(fd);
		// The shape is only needed to create the fixture, so it is freed at once.
		polyShape.dispose();

		body.setType(BodyType.StaticBody);
		return body;
	}

	public static Body createCircleBody(World world, float x, float y, float radius, boolean isStatic, float density) {
		CircleShape circleShape = new CircleShape();
		circleShape.setRadius(radius);

		FixtureDef fd = new FixtureDef();
		fd.shape = circleShape;
		fd.density = density;
		fd.friction = 0.6f;
		fd.restitution = 0.1f;

		BodyDef cbd = new BodyDef();
		cbd.allowSleep = true;
		cbd.position.set(x, y);
		cbd.angularDamping = 2;
		Body body = world.createBody(cbd);
		body.createFixture(fd);
		circleShape.dispose();
		if (isStatic)
			body.setType(BodyType.StaticBody);
		else
			body.setType(BodyType.DynamicBody);

		return body;
	}

	/**
	 * Creates body from polygon
	 */
	public static Body createPolygonBody(World world, SpriteSheet polyDef, float width, float height, float x, float y, float angle, float density, boolean isStatic) {
		BodyDef bd = new BodyDef();
		bd.position.x = x;
		bd.position.y = y;
		bd.angle = angle;
		bd.fixedRotation = false;
		Body body = world.createBody(bd);

		FixtureDef psd = new FixtureDef();
		psd.density = density;
		psd.friction = 0.75f;

		// Rewinds to the sheet's first polygon, then scales and offsets it by half the size so the
		// polygons are centered on the body position.
		polyDef.rewind();
		polyDef.setScale(width, height);
		polyDef.setPosition(-width / 2.0f, -height / 2.0f);

		PolygonShape p;

		// Adds one fixture per polygon, at least one, until advance reports no more.
		do {
			p = new PolygonShape();
			p.set(polyDef.getTransformedVertices(), polyDef.getOffset(), polyDef.getLength());
			psd.shape = p;

			body.createFixture(psd);
			p.dispose();
		} while (polyDef.advance());

		if (isStatic)
			body.setType(BodyType.StaticBody);
		else
			body.setType(BodyType.DynamicBody);

		return body;
	}

	public static void resetCollisionFilter(Body body) {
		// Category 1, mask -1 (all bits once cast to short) and group 0.
		setCollisionFilter(body, 1, -1, 0);
	}

	public static void setCollisionFilter(Body body, int bits, int mask, int group) {
		Array<Fixture> fixtures = body.getFixtureList();
		for (Fixture f : fixtures) {
			Filter filter = f.getFilterData();
			filter.categoryBits = (short) (bits);
			filter.groupIndex = (short) group;
			filter.maskBits = (short) mask;
			// The filter is written back for each fixture so the change takes effect.
			f.setFilterData(filter);
		}
	}
}
