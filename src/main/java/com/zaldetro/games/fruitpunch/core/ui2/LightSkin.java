/*
 * Builds the light-themed widget set from one texture atlas. The constructor loads three fonts and
 * fills a 15-slot drawable table, mostly red-tinted regions. Each create method maps a numeric
 * type id onto a table entry plus a font and color, and any unlisted id falls to a default look.
 * Text buttons and labels are returned with touch disabled, so they serve as display elements over
 * other actors.
 */
package com.zaldetro.games.fruitpunch.core.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zaldetro.games.fruitpunch.core.Scaling2;

public class LightSkin extends BaseSkin {

    /**
     * Filled once by the constructor. The create methods pick entries by fixed index, so
     * reordering slots changes which image each type id shows.
     */
    private final Drawable[] drawables = new Drawable[15];

    private final BitmapFont oogieFont;

    /**
     * A separate copy of the oogie30 font, so that halving its scale leaves oogieFont at full
     * size, because the scale is held in each font's own data.
     */
    private final BitmapFont scaledFont;

    private final BitmapFont calibriFont;

    private TextureAtlas atlas;

    public LightSkin(TextureAtlas atlas) {

        this.atlas = atlas;

        calibriFont = new BitmapFont(Scaling2.gfxFile("calibri18.fnt"), atlas.findRegion("calibri18"), false);

        oogieFont = new BitmapFont(Scaling2.gfxFile("oogie30.fnt"), atlas.findRegion("oogie30"), false);
        scaledFont = new BitmapFont(Scaling2.gfxFile("oogie30.fnt"), atlas.findRegion("oogie30"), false);
        scaledFont.getData().setScale(0.5f);
        // Descent is derived from cap height, so a cap height of 24 gives -3.2. On the halved
        // font, whose cap height setScale has already cut to 12, it gives -1.6.
        oogieFont.getData().descent = -oogieFont.getData().capHeight / 7.5f;
        scaledFont.getData().descent = -scaledFont.getData().capHeight / 7.5f;

        drawables[0] = tintRegion(atlas.findRegion("pause"), colorRed);
        drawables[1] = tintRegion(atlas.findRegion("pauseDown"), colorRed);

        // A white tint keeps the window patch's own colors but still multiplies in the batch alpha
        // at draw time.
        drawables[2] = tintNinePatch(createNinePatch(atlas.findRegion("window")), new Color(1, 1, 1, 1));

        drawables[3] = tintRegion(atlas.findRegion("blank"), colorRed);

        drawables[4] = tintRegion(atlas.findRegion("play"), colorRed);
        drawables[5] = tintRegion(atlas.findRegion("playDown"), colorRed);

        drawables[6] = tintRegion(atlas.findRegion("menu"), colorRed);
        drawables[7] = tintRegion(atlas.findRegion("menuDown"), colorRed);

        drawables[8] = tintRegion(atlas.findRegion("restart"), colorRed);
        drawables[9] = tintRegion(atlas.findRegion("restartDown"), colorRed);

        // Slots 3, 10 and 11 all use the blank region, tinted red, white and gold, as solid fills
        // behind text buttons and labels.
        drawables[10] = tintRegion(atlas.findRegion("blank"), Color.WHITE);
        drawables[11] = tintRegion(atlas.findRegion("blank"), colorGold);

        drawables[12] = tintRegion(atlas.findRegion("leader"), colorRed);
        drawables[13] = tintRegion(atlas.findRegion("leaderDown"), colorRed);

        drawables[14] = new TextureRegionDrawable(atlas.findRegion("circle"));
    }

    /**
     * Used by most label cases; touch is disabled so taps reach whatever actor lies underneath.
     */
    private Label createStyledLabel(BitmapFont font, Color color, String text) {

        Label.LabelStyle style = new Label.LabelStyle(font, color);
        Label label = new Label(text, style);
        label.setTouchable(Touchable.disabled);
        return label;
    }

    /**
     * Each case pairs an up and a down drawable and reuses the up image as checked. Any id other
     * than 8, 9, 10 or 19 gives the pause button.
     */
    @Override
    public Button createButton(int type) {

        Button button;
        switch (type) {

            case 8: { // play

                Button.ButtonStyle style = new Button.ButtonStyle(drawables[4], drawables[5], drawables[4]);
                button = new Button(style);
            }
            break;

            case 9: { // menu

                Button.ButtonStyle style = new Button.ButtonStyle(drawables[6], drawables[7], drawables[6]);
                button = new Button(style);
            }
            break;

            case 10: { // restart

                Button.ButtonStyle style = new Button.ButtonStyle(drawables[8], drawables[9], drawables[8]);
                button = new Button(style);
            }
            break;

            case 19: { // leaderboard

                Button.ButtonStyle style = new Button.ButtonStyle(drawables[12], drawables[13], drawables[12]);
                button = new Button(style);
            }
            break;

            default: { // pause

                Button.ButtonStyle style = new Button.ButtonStyle(drawables[0], drawables[1], drawables[0]);
                button = new Button(style);
            }
            break;
        }

        return button;
    }

    @Override
    public Button createImageButton(int type, Drawable drawable) {

        return null;
    }

    /**
     * Type 11 draws red oogie text on the white fill, type 17 draws calibri text on the red fill,
     * and any other id draws oogie text on the red fill. The oogie styles lift the text 5 units
     * while unpressed. Touch is disabled, so these buttons take no clicks and act as labels with a
     * background.
     */
    @Override
    public Button createTextButton(int type, String text) {

        TextButton button;
        switch (type) {

            case 11: {

                TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(drawables[10], drawables[10], drawables[10], null);
                style.font = oogieFont;
                style.unpressedOffsetY = 5;
                style.fontColor = colorRed;
                button = new TextButton(text, style);
                button.setTouchable(Touchable.disabled);
            }
            break;

            case 17: {

                TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(drawables[3], drawables[3], drawables[3], null);
                style.font = calibriFont;
                button = new TextButton(text, style);
                button.setTouchable(Touchable.disabled);
            }
            break;

            default: {

                TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(drawables[3], drawables[3], drawables[3], null);
                style.font = oogieFont;
                style.unpressedOffsetY = 5;
                button = new TextButton(text, style);
                button.setTouchable(Touchable.disabled);
            }
            break;
        }
        return button;
    }

    /**
     * Id 20 gives the untinted circle; every other id gives the white-tinted window panel.
     */
    @Override
    public Image createImage(int type) {

        Image img;
        switch (type) {

            case 20:
                img = new Image(drawables[14]);
                break;
            default:
                img = new Image(drawables[2]);
                break;
        }
        return img;
    }

    /**
     * Oogie is used for 7 (red), 12 (orange) and the default (gold), halved oogie for 21, and
     * calibri for 13 to 17. Only type 17 adds a background, the gold fill, under white text.
     */
    @Override
    public Label createLabel(int type, String text) {
        Label label;
        switch (type) {

            case 7:
                label = createStyledLabel(oogieFont, colorRed, text);
                break;

            case 12:
                label = createStyledLabel(oogieFont, colorOrange, text);
                break;

            case 21:
                label = createStyledLabel(scaledFont, colorRed, text);
                break;

            case 13:
                label = createStyledLabel(calibriFont, colorOrange, text);
                break;

            case 14:
                label = createStyledLabel(calibriFont, colorRed, text);
                break;

            case 15:
                label = createStyledLabel(calibriFont, colorGold, text);
                break;

            case 16:
                label = createStyledLabel(calibriFont, colorAmber, text);
                break;

            case 17: {

                Label.LabelStyle style = new Label.LabelStyle(calibriFont, Color.WHITE);
                style.background = drawables[11];
                label = new Label(text, style);
                label.setTouchable(Touchable.disabled);
            }
            break;

            default:
                label = createStyledLabel(oogieFont, colorGold, text);
                break;
        }
        return label;
    }

    @Override
    public void dispose() {

        oogieFont.dispose();

        calibriFont.dispose();
    }

    /**
     * Returns the atlas given to the constructor, so callers can look up further regions
     * themselves.
     */
    public TextureAtlas getAtlas() {
        return atlas;
    }
}
