/*
 * Checks that Scaling2 picks an image folder from the screen size and scales values to that
 * screen, and that Translator maps text by the current language. Both classes keep static state,
 * so the @After method puts back a 480x800 screen and English after each test, and later tests do
 * not inherit a changed screen or language.
 */
package com.zaldetro.games.fruitpunch.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldetro.games.fruitpunch.Play;
import com.zaldetro.games.fruitpunch.core.i18n.Translator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScalingAndTranslationTest {

    @After
    public void backToTheHostScreen() {
        Scaling2.setScreenSize(480, 800);
        Translator.setLanguage("en");
    }

    @Test
    public void theScreenPicksTheImageFolderAndTheUnitSize() {
        new Play();
        assertEquals("gfx/MD/menu.atlas", Scaling2.gfxFile("menu.atlas").path());
        assertTrue(Scaling2.isPortrait());
        // At 480x800 the unit is one to one, so 240 stays 240. At 720x1280 the test expects 480 to
        // become about 720, a factor of 1.5.
        assertEquals(240f, Scaling2.scaleValue(240), 0.01f);

        Scaling2.setScreenSize(720, 1280);
        assertEquals("gfx/HD/menu.atlas", Scaling2.gfxFile("menu.atlas").path());
        assertEquals(720f, Scaling2.scaleValue(480), 0.5f);

        Scaling2.setScreenSize(320, 480);
        // A 320x480 screen falls back to the SD folder.
        assertEquals("gfx/SD/menu.atlas", Scaling2.gfxFile("menu.atlas").path());

        Scaling2.setScreenSize(1280, 800);
        assertFalse(Scaling2.isPortrait());
        assertEquals(1280 / 800f, Scaling2.getAspectRatio(), 0.001f);
        // landscape shrinks the unit below the short side
        assertTrue(Scaling2.scaleValue(480) < 800 && Scaling2.scaleValue(480) > 700);
        // On this landscape screen, pickScaled(50, 100) is expected to return the same value as
        // scaleValue(100).
        assertEquals(Scaling2.scaleValue(100), Scaling2.pickScaled(50, 100), 0.01f);
    }

    @Test
    public void textIsTranslatedWhereALanguageFileExists() {
        new Play();
        Translator.setLanguage("de");
        assertEquals("Spielen", Translator.translate("Play"));
        assertEquals("Du hast %s $EEDS.", Translator.translate("You have %s $EEDS."));

        Translator.setLanguage("fr");
        // With fr, Play comes back unchanged, yet <br/> is still expected to turn into a newline.
        assertEquals("Play", Translator.translate("Play"));
        assertEquals("Tap\nhere", Translator.translate("Tap<br/>here"));
    }
}
