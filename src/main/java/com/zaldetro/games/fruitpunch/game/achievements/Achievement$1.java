/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zaldetro.games.fruitpunch.game.achievements;

class Achievement$1 {}
