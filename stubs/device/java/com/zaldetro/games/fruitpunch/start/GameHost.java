/*
 * Plays the device's part for the game under Robolectric (test classpath only): Robolectric builds
 * the Application and the launcher activity, then this does what the GL thread would, creating
 * the surface (480x800 unless the system property "size" gives another, as 800x480) and drawing
 * one frame of 1/30 s at a time, and delivers taps to the window on top: a showing Android
 * dialog, placed in the middle of the screen as a device places it, else the game's view.
 */
package com.zaldetro.games.fruitpunch.start;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.zaldetro.games.fruitpunch.android.FruitPunchAndroid;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GameHost {
    public final int width;
    public final int height;
    private static final long FRAME_NANOS = 1000000000L / 30;

    public final ActivityController<FruitPunchAndroid> controller;
    public final FruitPunchAndroid activity;
    private final AndroidGraphics graphics;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class},
            new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    Class<?> type = method.getReturnType();
                    if (type == String.class) {
                        // Every name gives this one string here; a device's GL gives vendor,
                        // renderer, version and extensions apart.
                        return "OpenGL ES 2.0";
                    }
                    // Other calls give 0, false or null, not what a device's GL reports.
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
                }
            });
    private float seconds;

    public GameHost() {
        this(System.getProperty("size", "480x800"));
    }

    /** Starts the game on a surface of the given size, as 800x480. */
    public GameHost(String size) {
        width = Integer.parseInt(size.split("x")[0]);
        height = Integer.parseInt(size.split("x")[1]);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(FruitPunchAndroid.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, width, height);
        frame();
    }

    /** Draws one frame that took 1/30 s, then runs what was posted to the main thread. */
    public void frame() {
        try {
            Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            last.setAccessible(true);
            last.setLong(graphics, System.nanoTime() - FRAME_NANOS);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(gl);
        ShadowLooper.idleMainLooper();
        seconds += 1f / 30;
    }

    /** Runs frames until the game has run the given seconds longer. */
    public void run(float duration) {
        for (int i = 0; i < Math.round(duration * 30); i++) {
            frame();
        }
    }

    /**
     * Touches the screen at the given pixel, y down, and lets go a frame later. A showing dialog's
     * window is laid out here at its own size at the top-left corner; a device centres it.
     */
    public void tap(float x, float y) {
        View target = graphics.getView();
        Dialog dialog = dialog();
        if (dialog != null) {
            target = dialog.getWindow().getDecorView();
            x -= (width - target.getWidth()) / 2f;
            y -= (height - target.getHeight()) / 2f;
        }
        long now = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 33, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    /** The Android dialog that shows, if any. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Game seconds run so far. */
    public float seconds() {
        return seconds;
    }

    /** The class of the screen that has the input. */
    public String screen() {
        InputProcessor input = Gdx.input.getInputProcessor();
        return input == null ? "none" : input.getClass().getSimpleName();
    }
}
