package com.zaldetro.games.fruitpunch.game.render;

import com.badlogic.gdx.math.Matrix4;

/**
 * Calls on this wrapper need a target, and the constructor passes none.
 */
public class PolygonBatchWrapper extends RenderWrapper {

    @Override
    public void begin() {
    ((TexturedPolygonBatch) this.getTarget()).b();
   }

    public void setProjection (Matrix4 matrix) {
       ((TexturedPolygonBatch) this.getTarget()).a(matrix);
    }
    
    @Override
    public void end() {
    ((TexturedPolygonBatch) this.getTarget()).c();
}

    @Override
    public void dispose () {
       ((TexturedPolygonBatch) this.getTarget()).e();
    }

    /**
     * Built with a null target, so the target must be supplied elsewhere before begin, end or
     * dispose.
     */
    protected PolygonBatchWrapper() {
       super(null);
    }

}
