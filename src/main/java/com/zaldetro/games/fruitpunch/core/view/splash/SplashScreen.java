/*
 * A stage that loads a texture atlas from the given file, builds the splash view from it and
 * displays that view. The screen owns the atlas. Deactivating the screen disposes the stage and
 * then the atlas, so the screen cannot be shown again afterwards.
 */
package com.zaldetro.games.fruitpunch.core.view.splash;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.core.ui.LayeredStage;

public class SplashScreen extends LayeredStage {
    private TextureAtlas atlas;
    private SplashView splashView;
    private Navigator navigator;

    public SplashScreen(final FileHandle atlasHandle, final Navigator navigator) {
        // The viewport is sized to the scaled screen and its camera is centred before any actor is
        // added.
        getViewport().update(Scaling2.getScreenWidth(), Scaling2.getScreenHeight(), true);
        atlas = new TextureAtlas(atlasHandle);
        splashView = new SplashView(atlas, navigator);
        // The root takes the splash view's colour, which the view's constructor has already set to
        // the dark skin background.
        getRoot().setColor(splashView.getColor());
        this.navigator = navigator;
        addActor(splashView);
    }

    @Override
    public void activate() {

    }

    @Override
    public void deactivate() {
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        atlas.dispose();
    }
}
