package com.zaldetro.games.fruitpunch.game;

/**
 * Add/subtract default implementation of a float operator.
 *
 */
class DefaultFloatOperator extends BaseFloatOperator {
	
}
