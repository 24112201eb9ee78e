/*
 * Looks up display strings in a language bundle read from data/i18n, with setLanguage choosing the
 * map by name. Bundle keys store line breaks as <br/>, so translate encodes newlines before the
 * lookup and decodes the result afterwards.
 */
package com.zaldetro.games.fruitpunch.core.i18n;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.support.JsonFileLibrary;

public class Translator {
    private Translator() {}

    public static final JsonFileLibrary bundle =
            new JsonFileLibrary(Gdx.files.internal("data/i18n"));
    private static int index = -1;
    private static ObjectMap<String, String> strings = null;

    public static void setLanguage(String language) {
        // A failed lookup still stores the index but leaves strings as it was.
        index = bundle.indexOf(language);
        if (index >= 0) {
            strings = bundle.get(index);
        }
    }

    public static String encodeBreaks(String input) {
        return input.replaceAll("\n", "<br/>");
    }

    public static String decodeBreaks(String input) {
        // Allows spacing inside the tag, e.g. "a< br />b" becomes "a\nb"; a bare "<br>" is left
        // unchanged.
        return input.replaceAll("<\\s*br\\s*/\\s*>", "\n");
    }

    // Falls back to the input itself when no language is set or no translation exists.
    public static String translate(String input) {
        if (index == -1) {
            return Translator.decodeBreaks(input);
        } else {
            String result = Translator.strings.get(Translator.encodeBreaks(input));
            // The marker counts as missing; when assertions are enabled, the assert stops here.
            if (result == null || result.equals("__TO_TRANSLATE__")) {
                assert false : "String not translated: " + input;
                return Translator.decodeBreaks(input);
            } else {
                return Translator.decodeBreaks(result);
            }
        }
    }
}
