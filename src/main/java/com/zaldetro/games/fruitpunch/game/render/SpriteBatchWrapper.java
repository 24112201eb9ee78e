/*
 * Adapts a TexturedSpriteBatch to the RenderWrapper begin/end protocol, forwarding projection
 * changes and disposal; RenderManager creates one at construction and keeps it for its whole
 * lifetime.
 */
package com.zaldetro.games.fruitpunch.game.render;

import com.badlogic.gdx.math.Matrix4;

public class SpriteBatchWrapper extends RenderWrapper {

    public SpriteBatchWrapper(TexturedSpriteBatch target) {
       super(target);
    }

    @Override
    public void begin() {
       ((TexturedSpriteBatch) this.getTarget()).begin();
    }

    public void setProjection (Matrix4 matrix) {
       ((TexturedSpriteBatch) this.getTarget()).setProjectionMatrix(matrix);
    }
    
    @Override
    public void end() {
       ((TexturedSpriteBatch) this.getTarget()).end();
    }

    @Override
    public void dispose () {
       ((TexturedSpriteBatch) this.getTarget()).dispose();
    }

}
