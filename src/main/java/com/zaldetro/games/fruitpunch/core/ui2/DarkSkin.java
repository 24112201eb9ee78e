/*
 * Builds the dark-themed widget set from one texture atlas. The constructor loads three bitmap
 * fonts and fills a fixed 20-slot drawable table, mostly tinted with the shared BaseSkin colors.
 * The create methods then turn a numeric type id into widgets built from entries of that table and
 * those fonts. Button and label ids fall to a default look when unlisted, while createImage and
 * getDrawable index the table directly.
 */
package com.zaldetro.games.fruitpunch.core.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zaldetro.games.fruitpunch.core.Scaling2;

public class DarkSkin extends BaseSkin {

    /**
     * Filled once by the constructor; an entry's index is the id that createImage and getDrawable
     * take, so valid ids run from 0 to 19.
     */
    private final Drawable[] drawables = new Drawable[20];

    private final BitmapFont oogieFont;

    /**
     * A second copy of the oogie40 font, loaded from the same file so that halving its scale
     * leaves oogieFont at full size, because the scale is held in each font's own data.
     */
    private final BitmapFont scaledFont;

    private final BitmapFont calibriFont;

    private TextureAtlas atlas;

    public DarkSkin(TextureAtlas atlas) {

        this.atlas = atlas;

        oogieFont = new BitmapFont(Scaling2.gfxFile("oogie40.fnt"), atlas.findRegion("oogie40"), false);

        calibriFont = new BitmapFont(Scaling2.gfxFile("calibri18.fnt"), atlas.findRegion("calibri18"), false);

        scaledFont = new BitmapFont(Scaling2.gfxFile("oogie40.fnt"), atlas.findRegion("oogie40"), false);
        scaledFont.getData().setScale(0.5f);
        // Descent is derived from cap height, so a cap height of 30 gives -4. The halved font is
        // set after setScale, so its cap height is already 15 and its descent becomes -2.
        oogieFont.getData().descent = -oogieFont.getData().capHeight / 7.5f;
        scaledFont.getData().descent = -scaledFont.getData().capHeight / 7.5f;

        // Slots 0 and 1 are the plain tile patch for up and down; slots 2 and 3 wrap those same
        // patches in a gold tint for text buttons.
        drawables[0] = createNinePatch(atlas.findRegion("tile"));
        drawables[1] = createNinePatch(atlas.findRegion("tileDown"));
        drawables[2] = tintNinePatch((NinePatchDrawable) drawables[0], colorGold);
        // cpy is needed because Color.mul changes its receiver, and without it the shared static
        // colorGold would darken everywhere. mul also scales alpha, so this down tint is about
        // (0.68, 0.65, 0.004, 0.96).
        drawables[3] = tintNinePatch((NinePatchDrawable) drawables[1], colorGold.cpy().mul(0.96f));

        drawables[4] = tintRegion(atlas.findRegion("back"), colorRed);
        drawables[5] = tintRegion(atlas.findRegion("backDown"), colorRed);

        drawables[6] = tintRegion(atlas.findRegion("soundOn"), colorRed);
        drawables[7] = tintRegion(atlas.findRegion("soundOnDown"), colorRed);
        drawables[8] = tintRegion(atlas.findRegion("soundOff"), colorRed);

        drawables[9] = tintRegion(atlas.findRegion("money"), colorRed);
        // Multiplying BLACK by 0.5 scales its alpha too, giving (0, 0, 0, 0.5). The cpy keeps the
        // shared Color.BLACK constant unchanged.
        drawables[10] = tintRegionDrawable(new TextureRegionDrawable(atlas.findRegion("lock")), Color.BLACK.cpy().mul(0.5f));
        drawables[11] = tintRegion(atlas.findRegion("blank"), new Color(0, 0, 0, 0.35f));

        drawables[12] = tintRegion(atlas.findRegion("blank"), colorRed);

        drawables[13] = new TextureRegionDrawable(atlas.findRegion("unlock"));
        drawables[14] = tintRegionDrawable(new TextureRegionDrawable(atlas.findRegion("shop")), Color.BLACK.cpy().mul(0.2f));
        drawables[15] = new TextureRegionDrawable(atlas.findRegion("wait"));

        drawables[16] = new TextureRegionDrawable(atlas.findRegion("facebook"));
        drawables[17] = new TextureRegionDrawable(atlas.findRegion("facebookDown"));
        drawables[18] = new TextureRegionDrawable(atlas.findRegion("scoreloop"));
        drawables[19] = new TextureRegionDrawable(atlas.findRegion("scoreloopDown"));
    }

    /**
     * Each case builds a ButtonStyle from up, down and checked drawables, and any id other than
     * the three listed gets the back button.
     */
    @Override
    public Button createButton(int type) {

        Button button;
        switch (type) {

            case 1030: { // sound on/off

                // The checked drawable is the sound-off image, so a click that toggles the checked
                // state swaps the look between on and off. The other cases reuse the up image as
                // checked.
                Button.ButtonStyle style = new Button.ButtonStyle(drawables[6], drawables[7], drawables[8]);
                button = new Button(style);
            }
            break;

            case 1032: { // facebook

                Button.ButtonStyle style = new Button.ButtonStyle(drawables[16], drawables[17], drawables[16]);
                button = new Button(style);
            }
            break;

            case 1033: { // scoreloop

                Button.ButtonStyle style = new Button.ButtonStyle(drawables[18], drawables[19], drawables[18]);
                button = new Button(style);
            }
            break;

            default: { // back

                Button.ButtonStyle style = new Button.ButtonStyle(drawables[4], drawables[5], drawables[4]);
                button = new Button(style);
            }
            break;
        }

        return button;
    }

    /**
     * The type is ignored. Every image button gets the plain tile background, shows the given
     * drawable in all three image states, and shifts its content 2 right and 2 down while pressed.
     */
    @Override
    public Button createImageButton(int type, Drawable drawable) {

        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle(drawables[0], drawables[1],
                drawables[0], drawable, drawable, drawable);

        style.pressedOffsetX = 2;
        style.pressedOffsetY = -2;

        ImageButton button = new ImageButton(style);
        return button;
    }

    /**
     * Creates a text button on the gold tile; the type is ignored.
     */
    @Override
    public Button createTextButton(int type, String text) {

        // The font passed here is null and is assigned just below. The unpressed offset lifts the
        // text 1 unit, and the pressed offset lowers it 1 and moves it 2 right, so a press drops
        // the text 2 units in total.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(drawables[2], drawables[3],
                drawables[2], null);

        style.font = oogieFont;
        style.pressedOffsetX = 2;
        style.pressedOffsetY = -1;
        style.unpressedOffsetX = 0;
        style.unpressedOffsetY = 1;

        TextButton button = new TextButton(text, style);
        return button;
    }

    /**
     * Gives the same tile image that createImage(0) would, without indexing by type.
     */
    @Override
    public Image createDefaultImage() {
        return new Image(drawables[0]);
    }

    /**
     * Builds a new untinted drawable on each call, looked up by region name.
     */
    public Drawable createRegionDrawable(String name) {
        return new TextureRegionDrawable(atlas.findRegion(name));
    }

    /**
     * Indexes the table directly, so the type must be 0 to 19; any other value throws
     * ArrayIndexOutOfBoundsException rather than falling back to a default.
     */
    @Override
    public Image createImage(int type) {
        return new Image(drawables[type]);
    }

    /**
     * Every label is red and has touch disabled, so touches reach the actors behind it. The type
     * only picks the font: 1028 gives full-size oogie, 1031 gives halved oogie, and any other id
     * gives calibri.
     */
    @Override
    public Label createLabel(int type, String text) {
        Label label;
        switch (type) {

            case 1028: {

                Label.LabelStyle style = new Label.LabelStyle(oogieFont, colorRed);
                label = new Label(text, style);
                label.setTouchable(Touchable.disabled);
            }
            break;

            case 1031: {

                Label.LabelStyle style = new Label.LabelStyle(scaledFont, colorRed);
                label = new Label(text, style);
                label.setTouchable(Touchable.disabled);
            }
            break;

            default: {

                Label.LabelStyle style = new Label.LabelStyle(calibriFont, colorRed);
                label = new Label(text, style);
                label.setTouchable(Touchable.disabled);
            }
            break;
        }
        return label;
    }

    /**
     * Exposes a table entry by index, with the same 0 to 19 range.
     */
    public Drawable getDrawable(int id) {
        return drawables[id];
    }

    @Override
    public void dispose() {

        oogieFont.dispose();

        calibriFont.dispose();
    }
}
