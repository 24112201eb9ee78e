package com.zaldetro.games.fruitpunch.game.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.math.Matrix4;

/**
 * Keeps the texturing and blending flags as tri-state values, where null means "not applied since
 * the last end", so GL state changes only when needed.
 */
public class ImmediateModeWrapper extends RenderWrapper {
    
    private Matrix4 projection;
    private int primitiveType = GL10.GL_TRIANGLES;
    private boolean began = false;
    private Boolean texturing = null;
    private Boolean blending = null;

    public ImmediateModeWrapper(ImmediateModeRenderer target) {
       super(target);
    }

    @Override
   public void begin() {
    ((ImmediateModeRenderer)this.getTarget()).a(projection, primitiveType);
    began = true;
   }
    
    public void setPrimitiveType (int primitiveType) {
       // A primitive change can't apply mid-batch, so the current batch is ended and restarted
       // with the new type. Before begin, the type is only stored.
       if (began && primitiveType != this.primitiveType) {
          end();
          this.primitiveType = primitiveType;
          begin();
       } else {
          this.primitiveType = primitiveType;
       }
    }
    
    public void setProjection (Matrix4 matrix) {
       this.projection = matrix;
    }
    
    public void setState (boolean texturing, boolean blending) {
       boolean restarted = false;
       // A null flag forces the state to be applied on the first call after end.
       if (this.texturing == null || texturing != this.texturing) {
          // Disabling happens before the restart, and enabling after it. This way, vertices
          // already queued are flushed with the old state.
          if (!texturing) {
             Gdx.gl.glDisable(GL10.GL_TEXTURE_2D);
          }
          
          // The batch is only restarted when a previous state existed, because otherwise nothing
          // was queued under another state.
          if (this.texturing != null) { 
             this.end();
             this.begin();
             restarted = true;
          }
          
          if (texturing) {
             Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
          }
          this.texturing = texturing;
       }
       
       if (this.blending == null || blending != this.blending) {
          if (!blending) {
             Gdx.gl.glDisable(GL10.GL_BLEND);
          }
          
          // The batch is not restarted a second time if the texturing change already flushed it.
          if (this.blending != null && !restarted) {
             this.end();
             this.begin();
          }

          if (blending) {
             Gdx.gl.glEnable(GL10.GL_BLEND);
          }
          
          this.blending = blending;
       }
    }

    @Override
    public void end() {
       ((ImmediateModeRenderer)this.getTarget()).a();
       began = false;
       // Ending clears both flags to null, so the next setState re-applies them in full.
       if (texturing != null && texturing) {
          Gdx.gl.glDisable(GL10.GL_TEXTURE_2D);
       }

       texturing = null;
       
       if (blending != null && blending) {
          Gdx.gl.glDisable(GL10.GL_BLEND);
       }
       blending = null;
    }
    
    @Override
    public void dispose () {
       ((ImmediateModeRenderer)this.getTarget()).d();
    }

}
