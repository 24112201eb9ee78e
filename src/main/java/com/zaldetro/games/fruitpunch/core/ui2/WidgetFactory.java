/*
 * Declares the five widget-building calls that each skin implements; each takes a numeric type id
 * whose meaning is set by the implementing skin.
 */
package com.zaldetro.games.fruitpunch.core.ui2;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Creates UI widgets selected by a numeric type id.
 */
public interface WidgetFactory {

    Button createButton(int type);

    Button createImageButton(int type, Drawable drawable);

    Button createTextButton(int type, String text);

    Image createImage(int type);

    Label createLabel(int type, String text);

}
