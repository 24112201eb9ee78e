/*
 * Builds the menu stage from a top bar, a main panel and three hidden panels: the world list, the
 * chapter grid and the arcade grid. The panels replace one another through animations, and
 * currentPanel tracks which one is showing. Click listeners and the LevelEvent listener move
 * forward with slideIn, while goBack and the Android back key move backward with slideOut.
 * activate must run before deactivate. It creates the animated physics background, rebuilds the
 * panels from save data and gives the main panel the world list's average completion.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;
import com.zaldetro.games.fruitpunch.core.ui.LayeredStage;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class MenuScreen extends LayeredStage {
    protected final TopBar header;
    protected final ChapterGrid chapterGrid;
    protected final UpgradeList worldList;
    protected final LevelGrid arcadeGrid;
    protected MainMenu mainPanel;
    protected Group currentPanel;
    protected PhysicsScene physicsScene;
    protected DarkSkin uiFactory;
    private FileHandle atlasHandle;
    private TextureAtlas atlas;
    private final Navigator screenListener;

    public MenuScreen(FileHandle atlasHandle, Navigator screenListener) {
        // Sizes the viewport to the screen and centres the camera (the true argument) before any
        // actor is added.
        this.getViewport().update(Scaling2.getScreenWidth(), Scaling2.getScreenHeight(), true);
        this.atlasHandle = atlasHandle;
        this.atlas = new TextureAtlas(atlasHandle);
        this.uiFactory = new DarkSkin(atlas);
        this.header = new TopBar(atlas, uiFactory);
        this.chapterGrid = new ChapterGrid(atlas, uiFactory, screenListener, header);
        addActor(chapterGrid);
        // Origins are centred so the 0.6-to-1 scale animations shrink and grow each panel around
        // its middle rather than its corner.
        chapterGrid.setOrigin(chapterGrid.getWidth() / 2f, chapterGrid.getHeight() / 2f);
        chapterGrid.setVisible(false);
        this.worldList = new UpgradeList(atlas, uiFactory, header);
        addActor(worldList);
        worldList.setOrigin(worldList.getWidth() / 2f, worldList.getHeight() / 2f);
        worldList.setVisible(false);
        this.arcadeGrid = new LevelGrid(atlas, uiFactory, screenListener, header);
        addActor(arcadeGrid);
        arcadeGrid.setOrigin(arcadeGrid.getWidth() / 2f, arcadeGrid.getHeight() / 2f);
        arcadeGrid.setVisible(false);
        this.mainPanel = new MainMenu(atlas, uiFactory, header);
        getRoot().setColor(mainPanel.getColor());
        currentPanel = mainPanel;
        this.screenListener = screenListener;
        addActor(mainPanel);
        mainPanel.setOrigin(mainPanel.getWidth() / 2f, mainPanel.getHeight() / 2f);
        // The header is added last, so it draws above every panel.
        addActor(header);
        mainPanel.addPlayListener(new PlayClickListener(this));
        mainPanel.addArcadeListener(new ArcadeClickListener(this));
        header.setOnBack(new BackClickListener(this));
        // A LevelEvent bubbling up from any panel opens the chapter grid.
        getRoot().addListener(new LevelEventListener(this));
    }

    /**
     * Forward transition. The outgoing panel slides left by its own width and stays visible, so a
     * 480-wide panel ends at x = -480. The incoming panel starts at 60% scale and fully
     * transparent, then fades in and grows to full size over the same duration.
     */
    protected static void slideIn(Group incoming, Group outgoing, float duration) {
        outgoing.addAction(Actions.moveTo(-outgoing.getWidth(), 0f, duration));
        incoming.setVisible(true);
        incoming.setScale(.6f, .6f);
        incoming.getColor().a = 0f;
        incoming.addAction(Actions.parallel(Actions.fadeIn(duration), Actions.scaleTo(1f, 1f, duration)));
    }

    /**
     * Backward transition mirroring slideIn. The outgoing panel fades, shrinks to 60% and is then
     * hidden. The incoming panel is placed one width off the left edge, where slideIn left it, and
     * slides back to the origin at full opacity.
     */
    protected static void slideOut(Group incoming, Group outgoing, float duration) {
        outgoing.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(duration), Actions.scaleTo(.6f, .6f, duration)), Actions.run(new HideGroupRunnable(outgoing))));
        incoming.setPosition(-incoming.getWidth(), 0f);
        incoming.setVisible(true);
        incoming.getColor().a = 1f;
        incoming.addAction(Actions.moveTo(0f, 0f, duration));
    }

    @Override
    public void activate() {
        // An aspect above 1 selects the wider 40-unit scene. Inserting it at index 0 of the root
        // makes it draw behind every panel and the header.
        physicsScene = new PhysicsScene(getWidth() / getHeight());
        getRoot().addActorAt(0, physicsScene);
        chapterGrid.rebuild();
        worldList.rebuild();
        arcadeGrid.rebuild();
        // Rebuild the world list first so the average reflects current saves.
        mainPanel.setProgress(worldList.averagePercent());
        if (!Scaling2.isPortrait()) {
            ValueUtil.getAssets().showAdsIfFree();
        }
    }

    @Override
    public void deactivate() {
        // Precondition: activate has run, since physicsScene is null otherwise. Nulling it
        // afterwards lets dispose skip a scene that was already freed.
        physicsScene.dispose();
        physicsScene.remove();
        physicsScene = null;
    }

    /**
     * An open header overlay is closed first; otherwise back goes from the chapter grid to the
     * world list, from other panels to main, and main asks to exit.
     */
    protected void goBack() {
        // A true result means a header popup was just closed, and that uses up this press.
        if (!header.dismissActor()) {
            if (currentPanel == mainPanel)
                screenListener.confirmExit();
            else if (currentPanel == chapterGrid) {
                // While the chapter grid is locked, back does nothing.
                if (!chapterGrid.isLocked()) {
                    slideOut(worldList, chapterGrid, .3f);
                    currentPanel = worldList;
                }
            } else {
                slideOut(mainPanel, currentPanel, .3f);
                currentPanel = mainPanel;
            }
        }
    }

    @Override
    public void dispose() {
        // physicsScene is non-null only while the screen is active, so dispose frees it only when
        // deactivate has not already done so.
        super.dispose();
        atlas.dispose();
        if (physicsScene != null)
            physicsScene.dispose();
        uiFactory.dispose();
    }

    @Override
    public boolean keyUp(int keyCode) {
        boolean used = false;
        // 4 is the Android back key
        if (keyCode == 4) {
            goBack();
            used = true;
        }
        // Returning true marks the key as consumed; every other key returns false and stays
        // available to other handlers.
        return used;
    }
}
