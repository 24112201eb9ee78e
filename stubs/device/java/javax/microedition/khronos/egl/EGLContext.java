/*
 * Stand-in for the device's EGL (test classpath only): its EGL10 reports one config for any
 * request and answers every other call with true or null, so libGDX's Android backend finds GLES2.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class[] {EGL10.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    // One config for any request; device EGL matches requested attributes.
                    if (method.getName().equals("eglChooseConfig")) {
                        if (args[2] != null) {
                            ((EGLConfig[]) args[2])[0] = new EGLConfig() { };
                        }
                        ((int[]) args[4])[0] = 1;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
