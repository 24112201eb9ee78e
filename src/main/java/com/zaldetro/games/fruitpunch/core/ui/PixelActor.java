package com.zaldetro.games.fruitpunch.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class PixelActor extends Actor implements Disposable {
    private final TextureRegion region;
    private final boolean ownsTexture;

    public PixelActor() {
        // A 1x1 texture is tinted with the actor colour when drawn, so it can fill any rectangle
        // in that colour.
        final Pixmap pm = new Pixmap(1, 1, Pixmap.Format.RGB565);
        pm.a(0, 0, Color.c(Color.b));
        this.region = new TextureRegion(new Texture(pm));
        this.ownsTexture = true;
    }


    @Override
    public void dispose() {
        // The texture is disposed only when this actor created it.
        if (ownsTexture) region.k().dispose();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The batch colour is saved and put back after drawing, so the tint does not carry over to
        // later draws.
        final Color batchColor = batch.d().d();
        batch.a(getColor());
        batch.a(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.a(batchColor);

    }
}
