/*
 * Forwards begin, end, projection and dispose calls to its target, cast to TexturedPolygonBatch.
 * The protected constructor supplies no target of its own.
 */
package com.zaldetro.games.fruitpunch.game.render;

import com.badlogic.gdx.math.Matrix4;

public class PolygonBatchWrapper extends RenderWrapper {

    @Override
    public void begin() {
    ((TexturedPolygonBatch) this.getTarget()).begin();
   }

    public void setProjection (Matrix4 matrix) {
       ((TexturedPolygonBatch) this.getTarget()).setProjectionMatrix(matrix);
    }
    
    @Override
    public void end() {
    ((TexturedPolygonBatch) this.getTarget()).end();
}

    @Override
    public void dispose () {
       ((TexturedPolygonBatch) this.getTarget()).dispose();
    }

    protected PolygonBatchWrapper() {
       super(null);
    }

}
