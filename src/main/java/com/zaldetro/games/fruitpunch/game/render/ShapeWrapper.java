/*
 * Wraps a ShapeRenderer target: begin starts it with the stored shape type and end finishes it,
 * each updating the began flag. Projection changes and disposal are forwarded unchanged.
 */
package com.zaldetro.games.fruitpunch.game.render;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Matrix4;

public class ShapeWrapper extends RenderWrapper {
    
    private ShapeType shapeType;
    /**
     * True between begin and end.
     */
    private boolean began;

    protected ShapeWrapper() {
       super(null);
    }
    
    @Override
    public void begin() {
       ((ShapeRenderer) this.getTarget()).begin(shapeType);
       began = true;
    }

    public void setProjection (Matrix4 matrix) {
       ((ShapeRenderer) this.getTarget()).setProjectionMatrix(matrix);
    }
    
    @Override
    public void end() {
       ((ShapeRenderer) this.getTarget()).end();
       began = false;
    }

    @Override
    public void dispose() {
       ((ShapeRenderer) this.getTarget()).dispose();
    }

    
}
