/* Stand-in for the device's EGL context (test classpath only): a plain context with no GL behind it. */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        // Null here; Android's context returns a GL object.
        return null;
    }
}
