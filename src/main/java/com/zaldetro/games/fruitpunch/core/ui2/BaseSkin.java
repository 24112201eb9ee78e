package com.zaldetro.games.fruitpunch.core.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.zaldetro.games.fruitpunch.actions.ActionRunner;

/**
 * A skin is a bundle of drawables with its associated
 * font, color structure which can be composed into Ui components in a scene
 * <p/>
 * Note that it is responsibility of the calling class to perform
 * necessary disposal(s) of the BaseSkin when complete, it is modeled
 * as a Disposable
 */
abstract public class BaseSkin implements Disposable, WidgetFactory {

    /**
     * The four split values are read in order from the region's split data and passed straight to
     * the NinePatch constructor.
     */
    protected static NinePatchDrawable createNinePatch(AtlasRegion region) {
        int[] split = region.findValue("split");
        return new NinePatchDrawable(new NinePatch(region, split[0], split[1], split[2], split[3]));
    }

    /**
     * The returned drawable keeps a reference to color, so later changes to that Color object
     * change the tint.
     */
    protected static NinePatchDrawable tintNinePatch(NinePatchDrawable base, Color color) {
        return new TintedNinePatchDrawable(base, color);
    }

    public static TextureRegionDrawable tintRegion(TextureRegion base, Color color) {
        return tintRegionDrawable(new TextureRegionDrawable(base), color);
    }

    public static TextureRegionDrawable tintRegionDrawable(TextureRegionDrawable base, Color color) {
        return new TintedRegionDrawable(base, color);
    }

    // colors
    public static final Color colorBackground = new Color(0.098f, 0.082f, 0.129f, 1);
    public static final Color colorGold = new Color(0.710f, 0.675f, 0.004f, 1);
    public static final Color colorAmber = new Color(0.925f, 0.730f, 0.035f, 1);
    public static final Color colorOrange = new Color(0.909f, 0.431f, 0.110f, 1);
    public static final Color colorRed = new Color(0.831f, 0.118f, 0.270f, 1);

    /**
     * Shared by every skin instance; stays null until setFactory is called.
     */
    static private ActionRunner factory;

    static public void setFactory(ActionRunner factory) {
        BaseSkin.factory = factory;
    }

    public static ActionRunner getStaticFactory() {
        return factory;
    }

    /**
     * The zero-id helpers below let callers get a skin's fallback widget without knowing its type
     * ids.
     */
    public Button createDrawableButton(Drawable drawable) {
        return createImageButton(0, drawable);
    }

    public Image createDefaultImage() {
        return createImage(0);
    }

    public Button createDefaultButton() {
        return createButton(0);
    }

    public Button createDefaultTextButton(String text) {
        return createTextButton(0, text);
    }

    public Label createDefaultLabel(String text) {
        return createLabel(0, text);
    }

    public ActionRunner getFactory() { return factory; }
}
