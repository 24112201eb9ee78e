/*
 * Serves as both the libGDX application listener and the Navigator: create builds the splash and
 * menu screens, render clears to the current screen's root color and steps that screen, and the
 * show methods swap currentScreen through Transition.show. worldIndex and levelIndex record the
 * last level picked from a world list so advance can choose the next one; -1 marks a level started
 * outside a world. pause drops input and resume restores it after a delay, while disableRendering
 * makes later frames only clear to black.
 */
package com.zaldetro.games.fruitpunch.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zaldetro.games.fruitpunch.core.assets.Assets;
import com.zaldetro.games.fruitpunch.catalog.World;
import com.zaldetro.games.fruitpunch.hud.LevelScreen;
import com.zaldetro.games.fruitpunch.core.events.Callbacks;
import com.zaldetro.games.fruitpunch.core.view.Transition;
import com.zaldetro.games.fruitpunch.ui.menu.MenuScreen;
import com.zaldetro.games.fruitpunch.core.view.splash.SplashScreen;
import com.zaldetro.games.fruitpunch.core.ui2.BaseSkin;
import com.zaldetro.games.fruitpunch.core.i18n.Translator;
import com.zaldetro.games.fruitpunch.core.ui.LayeredStage;
import com.zaldetro.games.fruitpunch.game.GameSounds;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.util.action.GameActions;

public class GameApp implements ApplicationListener, Navigator {
    private LayeredStage currentScreen;
    private LayeredStage menuScreen;
    private boolean rendering = true;
    private int worldIndex = -1;
    private int levelIndex = -1;

    // -1 means the density is taken from the device
    private float density = -1;

    /**
     * The platform services go into ValueUtil's statics before create runs, since create and the
     * show methods read them from there.
     */
    public GameApp(Assets assets, Callbacks callbacks) {
        ValueUtil.setAssets(assets);
        ValueUtil.setConfig(callbacks);
    }

    @Override
    public void showMenu() {
        // Needs create to have run first: menuScreen is built there, and currentScreen must
        // already hold a screen whose root color the transition starts from.
        currentScreen = Transition.show(currentScreen, menuScreen, 1.5f, currentScreen.getRoot().getColor(), this);
        currentScreen.activate();

        // Only this path resumes music; showMenuAgain makes the same transition without it.
        GameSounds.resumeMusic();
    }

    @Override
    public void showLevel(int pWorldIndex, int pLevelIndex) {
        // In landscape the menu banner is hidden before a new level; in portrait the menu shows
        // none.
        if (!Scaling2.isPortrait()) {
            ValueUtil.getAssets().hideAds();
        }
        ValueUtil.getAssets().maybeShowAd();

        // Recorded so advance can step to levelIndex + 1 in the same world.
        this.levelIndex = pLevelIndex;
        this.worldIndex = pWorldIndex;
        // The level list entry is read as a Float whose integer part becomes the LevelScreen's
        // level number, with mode 0.
        currentScreen = Transition.show(currentScreen, new LevelScreen(((Float) World.get(pWorldIndex).levels.get(pLevelIndex)).intValue(), this, 0), 1.5f, currentScreen.getRoot().getColor(), this);
        currentScreen.activate();
    }

    public void setScreen(LayeredStage newScreen) {
        setScreen(newScreen, true);
    }
    @Override
    public void setScreen(LayeredStage newScreen, boolean activate) {
        // The old screen is deactivated only when it differs, so passing the current screen again
        // skips deactivate, though activate may still run.
        if (currentScreen != newScreen && currentScreen != null) {
            currentScreen.deactivate();
        }

        if (activate) {
            newScreen.activate();
        }

        currentScreen = newScreen;
        // Input moves to the new screen whether or not it was activated.
        Gdx.input.setInputProcessor(newScreen);
    }

    @Override
    public void advance() {
        // Example: world 0 has 6 levels and levelIndex is 4, so level 5 is shown; at levelIndex 5
        // the test 6 > 6 fails and the menu is shown unless it is already current. worldIndex -1,
        // set by showLevelFresh, goes straight to showMenuAgain.
        if (worldIndex == -1) {
            showMenuAgain();
        } else if (World.get(worldIndex).levels.size > levelIndex + 1) {
            showLevel(worldIndex, levelIndex + 1);
        } else if (currentScreen != menuScreen) {
            showMenu();
        }
    }

    @Override
    public void showLevelFresh(int levelNum, int mode) {
        if (!Scaling2.isPortrait()) {
            ValueUtil.getAssets().hideAds();
        }
        ValueUtil.getAssets().maybeShowAd();

        // Reset to -1 so advance returns to the menu instead of stepping through a world list.
        this.levelIndex = -1;
        this.worldIndex = -1;
        currentScreen = Transition.show(currentScreen, new LevelScreen(levelNum, this, mode), 1.5f, currentScreen.getRoot().getColor(), this);
        currentScreen.activate();
    }

    @Override
    public void showMenuAgain() {
        currentScreen = Transition.show(currentScreen, menuScreen, 1.5f, currentScreen.getRoot().getColor(), this);
        currentScreen.activate();
    }

    @Override
    public void confirmExit() {
        BaseSkin.getStaticFactory().runUnless(Translator.translate("Do You want to exit FruitPunch?"), new ExitDialogCallback(this), false);
    }

    @Override
    public void create() {
        Translator.setLanguage(ValueUtil.getAssets().getLanguage());
        // density is -1 here, so the device density and screen size are read; this must come
        // before gfxFile, whose folder is chosen there.
        Scaling2.initDensity(density);
        
        // The splash becomes currentScreen, activated and given input; the menu is built but not
        // shown.
        setScreen(new SplashScreen(Scaling2.gfxFile("splash.atlas"), this));
        menuScreen = new MenuScreen(Scaling2.gfxFile("menu.atlas"), this);
        // The back key is caught so it reaches the input processor instead of closing the app.
        Gdx.input.setCatchBackKey(true);
        ValueUtil.getAssets().installDialogHost();
    }

    @Override
    public void dispose() {
        GameSounds.dispose();
        currentScreen.deactivate();
        menuScreen.dispose();
    }

    public void disableRendering() {
        rendering = false;
    }

    @Override
    public void pause() {
        // No touches reach the screen while paused.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void render() {
        if (rendering) {
            Gdx.gl.glClearColor(currentScreen.getRoot().getColor().r, currentScreen.getRoot().getColor().g, currentScreen.getRoot().getColor().b, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            // The step is clamped: a 0.1 s frame advances only 1/30 s, about 0.033 s, then is
            // multiplied by timeScale.
            currentScreen.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f) * Scaling2.getTimeScale());
            currentScreen.draw();
        } else {
            // After disableRendering, frames clear to black with no act or draw.
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }
    }

    @Override
    public void resize(int i, int i1) {

    }

    @Override
    public void resume() {
        // The action runs through this screen's act, so the 0.5 s delay only counts while this
        // screen is the one being rendered.
        Stage screen = currentScreen;
        screen.addAction(GameActions.sequence(GameActions.delay(0.5f), GameActions.run(new InputRestorer(this, screen))));
        ValueUtil.getAssets().onResume();
    }
}
