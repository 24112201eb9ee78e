/*
 * Adds and subtracts two floats so callers can swap the arithmetic.
 */
package com.zaldetro.games.fruitpunch.game;

/**
 * Add/subtration operator.
 */
public interface FloatOperator {
	float add(float f1, float f2);
	float subtract(float f1, float f2);
}
