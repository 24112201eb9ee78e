/*
 * Nine-patch drawable that, around each draw, sets the batch color to a fixed tint whose alpha is
 * scaled by the batch's current alpha.
 */
package com.zaldetro.games.fruitpunch.core.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

/**
 * Wrapper around a NinePatchDrawable that draws it with a tint color.
 *
 */
class TintedNinePatchDrawable extends NinePatchDrawable {

    private final Color tint;

    TintedNinePatchDrawable(NinePatchDrawable base, Color color) {

        super(base);
        tint = color;
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {

        // A tint alpha of 0.5 under a batch alpha of 0.4 draws at 0.2. Afterward the batch is set
        // to white with the saved alpha.
        float alpha = batch.getColor().a;
        batch.setColor(tint.r, tint.g, tint.b, tint.a * alpha);
        super.draw(batch, x, y, width, height);
        batch.setColor(1, 1, 1, alpha);
    }
}
