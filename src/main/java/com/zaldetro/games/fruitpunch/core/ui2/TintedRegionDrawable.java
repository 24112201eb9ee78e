/*
 * Texture-region drawable that sets the batch color to a fixed tint, multiplied by the batch's
 * current alpha, for each draw.
 */
package com.zaldetro.games.fruitpunch.core.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Wrapper around a TextureRegionDrawable that draws it with a tint color.
 *
 */
class TintedRegionDrawable extends TextureRegionDrawable {

    private final Color tint;

    TintedRegionDrawable(TextureRegionDrawable base, Color color) {
        super(base);
        tint = color;
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {

        // For example, a tint alpha of 0.35 under a batch alpha of 0.5 draws at 0.175. Afterward
        // the batch color becomes white with the saved alpha.
        float alpha = batch.getColor().a;
        batch.setColor(tint.r, tint.g, tint.b, tint.a * alpha);
        super.draw(batch, x, y, width, height);
        batch.setColor(1, 1, 1, alpha);
    }
}
