/*
 * One operation: cut a SpriteSheet into an Array of pieces.
 */
package com.zaldetro.games.geometry;

import com.badlogic.gdx.utils.Array;

public interface Splitter {
    Array split(SpriteSheet sheet);
}
