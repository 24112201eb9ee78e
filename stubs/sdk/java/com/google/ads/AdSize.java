/* Stand-in for the legacy AdMob SDK (not served by any registry), under the name the game uses: the banner size in dp. */
package com.google.ads;

public class AdSize {
    /** The standard banner. */
    public static final AdSize a = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
