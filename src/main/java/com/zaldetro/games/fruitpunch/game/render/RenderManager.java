/*
 * Hands out renderers so that at most one is between begin and end: each getter goes through
 * activate, which ends the active wrapper before beginning the requested one. The sprite batch
 * exists from construction, while the immediate renderer is created on first request and starts
 * from the sprite batch's projection. setProjection, deactivate and reset end the active renderer
 * and clear it, so the next getter begins afresh. setTexture compares against the last known
 * texture to skip redundant binds.
 */
package com.zaldetro.games.fruitpunch.game.render;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

public class RenderManager implements Disposable {

    private ImmediateModeWrapper immediateRenderer = null;
    private SpriteBatchWrapper spriteRenderer = null;
    private PolygonBatchWrapper polygonRenderer = null;
    private ShapeWrapper shapeRenderer = null;
    private RenderWrapper activeRenderer = null;
    private Texture texture = null;
    
    public RenderManager() {
       this.spriteRenderer = new SpriteBatchWrapper(new TexturedSpriteBatch());
    }

    public ImmediateModeWrapper getImmediateRenderer() {
       // Created on first use.
       if (this.immediateRenderer == null) {
          // Colours and one set of texture coordinates, without normals, as the constructor
          // arguments select.
          this.immediateRenderer = new ImmediateModeWrapper(new ImmediateModeRenderer20(false, true, 1));
          this.immediateRenderer.setProjection(((TexturedSpriteBatch) this.spriteRenderer.getTarget()).getProjectionMatrix());
       }
       return (ImmediateModeWrapper) activate(this.immediateRenderer);
    }

    protected RenderWrapper activate (RenderWrapper renderer) {
       // Requesting the already active renderer begins nothing, so draws keep collecting in the
       // same begin/end block.
       if (this.activeRenderer != renderer) {
          if (this.activeRenderer != null) {
             this.activeRenderer.end();
          }
          
          renderer.begin();
          this.activeRenderer = renderer;
       }
       return renderer;
    }
    
    /*
     * Sets the texture to be rendered in the next draw calls
     */
    public void setTexture (Texture texture) {
       // The previous texture comes first from the last sprite draw, then from the polygon batch,
       // then from the last texture set here; each batch record found is cleared so it does not
       // count as current next time.
       Texture prev = null;
       if (((TexturedSpriteBatch) this.spriteRenderer.getTarget()).getTexture() != null) {
          prev = ((TexturedSpriteBatch) this.spriteRenderer.getTarget()).getTexture();
          ((TexturedSpriteBatch) this.spriteRenderer.getTarget()).clearTexture();
       } else if (polygonRenderer != null && ((TexturedPolygonBatch) this.polygonRenderer.getTarget()).getTexture() != null) {
          prev = ((TexturedPolygonBatch) this.polygonRenderer.getTarget()).getTexture();
          ((TexturedPolygonBatch) this.polygonRenderer.getTarget()).clearTexture();
       } else if (this.texture != null) {
          prev = this.texture;
       }

       // Binds only on change; e.g. two setTexture calls with the same texture and no draws
       // between them bind it once.
       if (prev != texture) {
          texture.bind();
       }
       this.texture = texture;
    }

    public void setProjection(Matrix4 matrix4) {
       // The active renderer is ended so that queued draws keep their old projection; the next
       // get call begins it again with the new one.
       if (this.activeRenderer != null) {
          this.activeRenderer.end();
       }
       activeRenderer = null;
       
       if (this.shapeRenderer != null) {
          this.shapeRenderer.setProjection(matrix4);
       }
       
       this.spriteRenderer.setProjection(matrix4);

       if (this.immediateRenderer != null) {
          this.immediateRenderer.setProjection(matrix4);
       }
       
       if (this.polygonRenderer != null) {
          this.polygonRenderer.setProjection(matrix4);
       }
    }

    public SpriteBatchWrapper getSpriteRenderer () {
       return (SpriteBatchWrapper) activate(this.spriteRenderer);
    }

    
    public void deactivate () {
       if (this.activeRenderer != null) {
          this.activeRenderer.end();
       }
       
       activeRenderer = null;
    }

    /**
     * Unlike deactivate, also forgets the remembered texture and the sprite batch record.
     */
    public void reset () {
       if (this.activeRenderer != null) {
          this.activeRenderer.end();
       }

       activeRenderer = null;
       
       this.texture = null;
       ((TexturedSpriteBatch) this.spriteRenderer.getTarget()).clearTexture();
    }

    @Override
    public void dispose() {
       if (this.immediateRenderer != null) {
          this.immediateRenderer.dispose();
       }
       
       if (this.shapeRenderer != null) {
          this.shapeRenderer.dispose();
       }
       
       // The sprite wrapper exists from construction, so it needs no null check.
       this.spriteRenderer.dispose();
       
       if (this.polygonRenderer != null) {
          this.polygonRenderer.dispose();
       }
    }

    public Matrix4 getProjection() {
       return ((TexturedSpriteBatch) this.spriteRenderer.getTarget()).getProjectionMatrix();
    }

}
