/*
 * Reads loosely typed values from parsed JSON trees, where numbers arrive as Floats, and falls
 * back to a default when a value has the wrong type. It also converts between JsonValue and those
 * trees. It also holds contact and element helpers, plus two static slots for assets and config
 * that stay null until their setters run.
 */
package com.zaldetro.games.fruitpunch.game.support;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.zaldetro.games.fruitpunch.core.assets.Assets;
import com.zaldetro.games.fruitpunch.core.events.Callbacks;
import com.zaldetro.games.fruitpunch.game.elements.BulletAware;
import com.zaldetro.games.fruitpunch.game.visitor.ElementVisitor;
import com.zaldetro.games.fruitpunch.game.visitor.Visitable;

public class ValueUtil {
	private static Assets assets;
	private static Callbacks config;

	public static boolean isFinite(final Vector2 v) {
		return !Float.isInfinite(v.x) && !Float.isInfinite(v.y) & !Float.isNaN(v.x) & !Float.isNaN(v.y);
	}

	public static int toIntOrZero(Object value) {
		return toIntOr(value, 0);
	}

	/**
	 * Any Number is truncated, so 2.9 gives 2; anything else, null included, gives the default.
	 */
	public static int toIntOr(Object value, int defaultValue) {
		int v = defaultValue;
		if (value instanceof Number) {
			v = ((Number) value).intValue();
		}
		return v;
	}

	public static float toFloat(Object value) {
		return toFloatOr(value, 0.0f);
	}

	public static float toFloatOr(Object value, float defaultValue) {
		// Any Number is turned into a Float first, so the Float check below accepts it.
		if (value instanceof Number) {
			value = ((Number) value).floatValue();
		}
		if (value instanceof Float) {
			defaultValue = (Float) value;
		}
		return defaultValue;
	}

	public static boolean toBoolean(Object value, boolean defaultValue) {
		if (value instanceof Boolean) {
			defaultValue = (Boolean) value;
		}
		return defaultValue;
	}

	public static int pickRandom(int... values) {
		// MathUtils.random(int) includes its upper bound, so the index spans the whole array.
		return values[MathUtils.random(values.length - 1)];
	}

	public static float toRadians(float degrees) {
		// Multiplies by pi/180.
		return 0.017453292f * degrees;
	}

	public static boolean isBullet(Object o) {
		// A non-null argument must be a BulletAware, or the cast throws.
		return (o == null) ? false : ((BulletAware) o).isBullet();
	}

	public static boolean isFruit(Object o) {
		return (o == null) ? false : ((BulletAware) o).isFruit();
	}

	public static boolean isSatisfied(Object o, ElementVisitor v) {
		return (o != null) ? ((Visitable) o).accept(v) : false;
	}

	@SuppressWarnings("rawtypes")
	public static Color toColor(Object value, Color color) {
		if (value instanceof String) {
			// Only exactly eight hex digits are parsed; other strings and other types leave the
			// color unchanged. Arrays need 3 or 4 Floats, and alpha is 1 when the fourth is
			// absent.
			if (((String) value).matches("[a-fA-F0-9]{8}")) {
				parseHexColor((String) value, color);
			}
		} else if (value instanceof Array) {
			Array arr = (Array) value;
			color.set(((Float) arr.get(0)).floatValue(), ((Float) arr.get(1)).floatValue(), ((Float) arr.get(2)).floatValue(), (arr.size > 3 ? ((Float) arr.get(3)).floatValue() : 1.0f));
		}
		return color;
	}

	public static Color parseHexColor(final String hexColor, final Color color) {
		long v = Long.parseLong(hexColor, 16);
		float[] values = new float[4];
		long mask = 255;
		for (int i = 0; i < 4; i++) {
			// Takes one byte per pass from the low end, so values holds alpha, blue, green, red;
			// FF000080 gives red 1 and alpha 128/255.
			values[i] = (float) (v & mask) / mask;
			mask <<= 8;
		}
		color.set(values[3], values[2], values[1], values[0]);
		return color;
	}

	@SuppressWarnings("rawtypes")
	public static Vector2 toVector2(Object value, Vector2 dest) {
		if (value instanceof Array) {
			Array arr = (Array) value;
			// Only a 2-element array that starts with a Number is read; otherwise dest stays as it
			// was.
			if (arr.size == 2 && (arr.get(0) instanceof Number)) {
				dest.x = ((Number) arr.get(0)).floatValue();
				dest.y = ((Number) arr.get(1)).floatValue();
			}
		}
		return dest;
	}

	public static Object getOtherUserData(Contact contact, Object user) {
		Object other = contact.getFixtureA().getBody().getUserData();
		// Returns the body user data of the fixture that is not user, and throws when neither body
		// carries user.
		if (other == user) {
			other = contact.getFixtureB().getBody().getUserData();
		} else if (contact.getFixtureB().getBody().getUserData() != user) {
			throw new GdxRuntimeException("getOtherContact: self not found");
		}
		return other;
	}

	/**
	 * Parsed JSON as the game reads it: objects become OrderedMaps, arrays Arrays, numbers Floats.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static Object toTree(JsonValue value) {
		// Key order is kept, booleans stay Boolean, and any other value, null included, goes
		// through asString.
		if (value.isObject()) {
			OrderedMap map = new OrderedMap();
			for (JsonValue child = value.child; child != null; child = child.next) {
				map.put(child.name, toTree(child));
			}
			return map;
		} else if (value.isArray()) {
			Array array = new Array();
			for (JsonValue child = value.child; child != null; child = child.next) {
				array.add(toTree(child));
			}
			return array;
		} else if (value.isNumber()) {
			return value.asFloat();
		} else if (value.isBoolean()) {
			return value.asBoolean();
		}
		return value.asString();
	}

	/**
	 * The tree as plain JSON, which toTree reads back.
	 */
	@SuppressWarnings("rawtypes")
	public static JsonValue toJsonValue(Object value) {
		if (value instanceof ObjectMap) {
			JsonValue map = new JsonValue(JsonValue.ValueType.object);
			for (Object entry : ((ObjectMap) value).entries()) {
				// Keys are written with toString, and each number keeps its own toString text
				// alongside its double value.
				map.addChild(((ObjectMap.Entry) entry).key.toString(), toJsonValue(((ObjectMap.Entry) entry).value));
			}
			return map;
		} else if (value instanceof Array) {
			JsonValue array = new JsonValue(JsonValue.ValueType.array);
			for (Object item : (Array) value) {
				array.addChild(toJsonValue(item));
			}
			return array;
		} else if (value instanceof Number) {
			return new JsonValue(((Number) value).doubleValue(), value.toString());
		} else if (value instanceof Boolean) {
			return new JsonValue((Boolean) value);
		}
		return new JsonValue(value == null ? null : value.toString());
	}

	public static String formatTime(int v) {
		// Splits a count into minutes and a two-digit remainder, so 125 gives 2:05.
		int m = v / 60;
		v = v - m * 60;
		return (v < 10) ? m + ":0" + v : m + ":" + v;
	}

	public static Assets getAssets() {
		return assets;
	}

	public static void setAssets(Assets assets2) {
		assets = assets2;
	}

	public static void setConfig(Callbacks c) {
		config = c;
	}

	public static Callbacks getConfig() {
		return config;
	}
}
