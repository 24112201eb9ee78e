/*
 * A PolygonSpriteBatch that exposes a remembered texture through getTexture, which clearTexture
 * resets to null.
 */
package com.zaldetro.games.fruitpunch.game.render;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

public class TexturedPolygonBatch extends PolygonSpriteBatch {

    private Texture texture = null;
    
    public Texture getTexture() {
       return texture;
    }

    public void clearTexture () {
       this.texture = null;
    }
}
