/*
 * Stand-in for the device's GPU (test classpath only): compiles and links every shader and names a
 * GL version. Robolectric makes every other GLES20 call a no-op, so nothing is drawn.
 */
package com.zaldetro.games.fruitpunch.start;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGameGLES20 extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int name, IntBuffer params) {
        // Always compiled here; a device gives 0 when compiling fails.
        params.put(params.position(), name == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int name, IntBuffer params) {
        params.put(params.position(), name == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return "OpenGL ES 2.0 stand-in";
    }
}
