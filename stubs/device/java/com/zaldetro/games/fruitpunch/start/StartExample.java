/*
 * The start example (test classpath only): starts the game as Android starts it, under
 * Robolectric, with GameHost in the place of the device. Taps come from the system property
 * "taps", as x,y@seconds separated by ';' (screen pixels, y down, game seconds); "seconds" says
 * how long to run, "size" the screen's size (480x800 unless given, as 800x480). After each step
 * it prints the time, the screen with the input and the Android dialog that shows, if any.
 */
package com.zaldetro.games.fruitpunch.start;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartExample {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        GameHost host = new GameHost();
        report(host, "started");
        String taps = System.getProperty("taps", "").trim();
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(";")) {
            String[] at = tap.split("@");
            String[] xy = at[0].split(",");
            host.run(Float.parseFloat(at[1]) - host.seconds());
            report(host, "before tap");
            host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            report(host, "tapped " + at[0]);
        }
        host.run(Float.parseFloat(System.getProperty("seconds", "8")) - host.seconds());
        report(host, "finished");
        host.controller.pause().stop().destroy();
    }

    private static void report(GameHost host, String step) {
        Dialog dialog = host.dialog();
        System.out.printf("%6.2f s  %-16s input: %s%s%n", host.seconds(), step, host.screen(),
                dialog != null ? ", dialog: " + dialog.getClass().getSimpleName() : "");
    }
}
