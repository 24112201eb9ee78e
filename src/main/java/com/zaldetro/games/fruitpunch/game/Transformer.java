package com.zaldetro.games.fruitpunch.game;

/**
 * Object translator/transformer.
 */
public interface Transformer {
	/**
	 * Transforms an object (maybe into another object).
	 * @param object An object to transform.
	 * @return The transformed object.
	 */
	public Object transform(Object object);
}
