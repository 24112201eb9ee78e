/*
 * Draws a solid rectangle in the actor's color by stretching a 1x1 white texture over the actor's
 * bounds, origin, scale and rotation; the actor owns that texture and frees it on dispose.
 */
package com.zaldetro.games.fruitpunch.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class PixelActor extends Actor implements Disposable {
    private final TextureRegion region;
    private final boolean ownsTexture;

    public PixelActor() {
        final Pixmap pm = new Pixmap(1, 1, Pixmap.Format.RGB565);
        pm.drawPixel(0, 0, Color.rgba8888(Color.WHITE));
        this.region = new TextureRegion(new Texture(pm));
        // The Pixmap is no longer needed once the Texture is built from it.
        pm.dispose();
        this.ownsTexture = true;
    }


    @Override
    public void dispose() {
        if (ownsTexture) region.getTexture().dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // A copy keeps the saved tint even if the batch reuses its Color object; restoring it
        // stops this actor's color leaking into later draws.
        final Color batchColor = batch.getColor().cpy();
        batch.setColor(getColor());
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.setColor(batchColor);

    }
}
