package com.zaldetro.games.fruitpunch.game.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.math.Matrix4;

/**
 * Keeps the texturing and blending flags as tri-state values, where null means "not applied since
 * the last end", so GL state changes only when needed. Untextured drawing goes through a second,
 * colour-only renderer.
 */
public class ImmediateModeWrapper extends RenderWrapper {
    
    private Matrix4 projection;
    private int primitiveType = GL20.GL_TRIANGLES;
    private final ImmediateModeRenderer plain = new ImmediateModeRenderer20(false, true, 0);
    private boolean began = false;
    private Boolean texturing = null;
    private Boolean blending = null;

    public ImmediateModeWrapper(ImmediateModeRenderer target) {
       super(target);
    }

    @Override
   public void begin() {
    ((ImmediateModeRenderer)this.getTarget()).begin(projection, primitiveType);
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
    
    /**
     * The renderer that takes the vertices: the colour-only one while texturing is off.
     */
    @Override
    public Object getTarget() {
       return Boolean.FALSE.equals(texturing) ? plain : super.getTarget();
    }

    public void setState (boolean texturing, boolean blending) {
       // Vertices already queued are flushed with the old state before the new one applies.
       if (this.texturing == null || texturing != this.texturing || this.blending == null || blending != this.blending) {
          if (began) {
             end();
          }
          this.texturing = texturing;
          begin();
          if (blending) {
             Gdx.gl.glEnable(GL20.GL_BLEND);
          } else {
             Gdx.gl.glDisable(GL20.GL_BLEND);
          }
          this.blending = blending;
       }
    }

    @Override
    public void end() {
       ((ImmediateModeRenderer)this.getTarget()).end();
       began = false;
       // Ending clears both flags to null, so the next setState re-applies them in full.
       texturing = null;
       
       if (blending != null && blending) {
          Gdx.gl.glDisable(GL20.GL_BLEND);
       }
       blending = null;
    }
    
    @Override
    public void dispose () {
       ((ImmediateModeRenderer)super.getTarget()).dispose();
       plain.dispose();
    }

}
