/*
 * Keeps global screen metrics as statics and turns design values into pixels: setScreenSize
 * derives unitSize, the image size folder and the small-image flag, and scaleValue maps a value on
 * a 480-unit design scale onto unitSize. initDensity should run before gfxFile or any scaling,
 * since until then the screen sizes are -1 and isPortrait returns true.
 */
package com.zaldetro.games.fruitpunch.core;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Scaling2 {
    //-1 means use settings from Gdx, anything else means use what is set here (for testing)
    private static int unitSize = -1;
    private static int screenWidth = -1;
    private static int screenHeight = -1;

    private static float density = 1.5f;

    private static float aspectRatio = -1f;

    private static float timeScale = 1;

    private static boolean useSmallImages = false;
    private static ImageSize imageSize = ImageSize.MD;

    public static float getTimeScale() {
        return timeScale;
    }

    /**
     * Returns pOnDev in portrait and pOnMainDev in landscape, each scaled.
     */
    public static float pickScaled(float pOnDev, float pOnMainDev) {
        return isPortrait() ? scaleValue(pOnDev) : scaleValue(pOnMainDev);
    }

    public static Cell setScaledSize(Cell sprite, float size) {
        // Height becomes the scaled size and width keeps the preferred ratio: a 100x50 cell with
        // size 48 and unitSize 480 becomes 96x48.
        sprite.size(scaleValue(size) / sprite.getPrefHeight() * sprite.getPrefWidth(), scaleValue(size));
        return sprite;
    }

    public static FileHandle gfxFile(String filePath) {
        return Gdx.files.internal("gfx/" + imageSize.getLabel() + "/" + filePath);
    }

    public static Actor scaleActor(Actor pActor, float pSmall, float pLarge) {
        // Height is set first from the old height-to-width ratio, because setting width first
        // would change that ratio.
        pActor.setHeight(pActor.getHeight() / pActor.getWidth() * pickScaled(pSmall, pLarge));
        pActor.setWidth(pickScaled(pSmall, pLarge));
        return pActor;
    }

    public static void initDensity(float pForceDensity) {
        // Only the -1 case reads the device screen size; a forced density leaves screenWidth at
        // -1, so getScreenWidth falls back to Gdx.
        if (pForceDensity == -1) {
            density = Gdx.graphics.getDensity();
            setScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        } else {
            density = pForceDensity;
        }
        if (Scaling2.unitSize == -1) {
            Scaling2.unitSize = Math.min(getScreenWidth(), getScreenHeight());
        }
    }

    public static void setScreenSize(int width, int height) {
        Scaling2.screenWidth = width;
        Scaling2.screenHeight = height;
        Scaling2.unitSize = Math.min(screenWidth, screenHeight);
        if (!isPortrait()) {
            //make landscape mode relative to the portrait max width
            //use a sigmoid function to enforce an upper bound
            unitSize *= 0.95f + (-0.25 / (1f + Math.pow(2.7f, (-0.015f * (screenHeight - 1200)))));
        }
        // 1920x1200 exceeds 614400 pixels and gets HD; unitSize 990 is not below 685, so small
        // images stay off. The flag is only ever set, never cleared.
        if (screenWidth * screenHeight > 480 * 1280) {
            imageSize = ImageSize.HD;
            if (unitSize < 685) {
                useSmallImages = true;
            }
        } else if (screenWidth * screenHeight > 320 * 480) {
            imageSize = ImageSize.MD;
        } else {
            imageSize = ImageSize.SD;
            if (unitSize <= 480 / 2) {
                useSmallImages = true;
            }
        }
        aspectRatio = (float) screenWidth / (float) screenHeight;
    }

    public static float getAspectRatio() {
        return aspectRatio == -1f ? Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight() : aspectRatio;
    }

    public static float scaleValue(float value) {
        // With unitSize 990, a value of 48 becomes 99.
        return (value / 480) * unitSize;
    }

    public static int pickVariant(int a, int b) {
        return useSmallImages ? b : a;
    }

    public static int getScreenWidth() {
        return Scaling2.screenWidth == -1 ? Gdx.graphics.getWidth() : Scaling2.screenWidth;
    }
    public static int getScreenHeight() {
        return Scaling2.screenHeight == -1 ? Gdx.graphics.getHeight() : Scaling2.screenHeight;
    }

    public static boolean isPortrait() {
        return screenWidth <= screenHeight;
    }
}
