/*
 * Records the texture of the most recent call to any of the four overridden draw methods, so
 * RenderManager can tell which texture the batch last drew with. The record lasts until
 * clearTexture resets it.
 */
package com.zaldetro.games.fruitpunch.game.render;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TexturedSpriteBatch extends SpriteBatch {

    private Texture texture = null;
    
    @Override
    public void draw (Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
       // Set before delegating, so the texture is recorded even if the superclass draw throws.
       this.texture = texture;
       super.draw(texture, x, y, width, height, u, v, u2, v2);
    }
    
    @Override
    public void draw(Texture texture, float[] spriteVertices, int offset, int count) {
       this.texture = texture;
       super.draw(texture, spriteVertices, offset, count);
    }

    @Override
    public void draw (TextureRegion textureRegion, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
       // For region draws, the texture recorded is the one returned by getTexture() on the region.
       this.texture = textureRegion.getTexture();
       super.draw(textureRegion, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public void draw (TextureRegion textureRegion, float x, float y, float width, float height) {
       this.texture = textureRegion.getTexture();
       super.draw(textureRegion, x, y, width, height);
    }
    
    /**
     * Returns null after clearTexture until the next overridden draw.
     */
    public Texture getTexture () {
       return texture;
    }

    public void clearTexture() {
       this.texture = null;
    }
}
