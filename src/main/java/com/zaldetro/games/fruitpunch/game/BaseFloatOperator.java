package com.zaldetro.games.fruitpunch.game;

/**
 * Add/subtract default implementation of a float operator.
 */
public abstract class BaseFloatOperator implements FloatOperator {
	@Override
	public float add(float f1, float f2) {
		// Plain float arithmetic, so the path is offset straight up and down along y.
		return f1 + f2;
	}
	
	@Override
	public float subtract(float f1, float f2) {
		return f1 - f2;
	}
	
}
