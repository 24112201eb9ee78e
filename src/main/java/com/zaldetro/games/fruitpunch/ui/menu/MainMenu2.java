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

/**
 * Menu stage holding four panels that slide between each other, with the shared top bar added last
 * so it draws above them all.
 */
public class MainMenu2 extends LayeredStage {
    protected final TopBar header;
    protected final ChapterGrid resultPanel;
    protected final UpgradeList shopPanel;
    protected final LevelGrid settingsPanel;
    protected MainMenu mainPanel;
    protected Group currentPanel;
    protected PhysicsScene physicsScene;
    protected DarkSkin uiFactory;
    private FileHandle atlasHandle;
    private TextureAtlas atlas;
    private final Navigator screenListener;

    public MainMenu2(FileHandle atlasHandle, Navigator screenListener) {
        this.getViewport().update(Scaling2.getScreenWidth(), Scaling2.getScreenHeight(), true);
        this.atlasHandle = atlasHandle;
        // The atlas is owned here and released in dispose, along with the skin built from it.
        this.atlas = new TextureAtlas(atlasHandle);
        this.uiFactory = new DarkSkin(atlas);
        this.header = new TopBar(atlas, uiFactory);
        this.resultPanel = new ChapterGrid(atlas, uiFactory, screenListener, header);
        addActor(resultPanel);
        // Origin at the centre so the 0.6-to-1 scale in slideIn grows the panel from its middle.
        resultPanel.setOrigin(resultPanel.getWidth() / 2f, resultPanel.getHeight() / 2f);
        resultPanel.setVisible(false);
        this.shopPanel = new UpgradeList(atlas, uiFactory, header);
        addActor(shopPanel);
        shopPanel.setOrigin(shopPanel.getWidth() / 2f, shopPanel.getHeight() / 2f);
        shopPanel.setVisible(false);
        this.settingsPanel = new LevelGrid(atlas, uiFactory, screenListener, header);
        addActor(settingsPanel);
        settingsPanel.setOrigin(settingsPanel.getWidth() / 2f, settingsPanel.getHeight() / 2f);
        settingsPanel.setVisible(false);
        this.mainPanel = new MainMenu(atlas, uiFactory, header);
        // The stage root takes the main panel's colour, so fades on the root start from that tint.
        getRoot().setColor(mainPanel.getColor());
        currentPanel = mainPanel;
        this.screenListener = screenListener;
        addActor(mainPanel);
        mainPanel.setOrigin(mainPanel.getWidth() / 2f, mainPanel.getHeight() / 2f);
        // Added after the panels so the header is drawn and hit-tested on top.
        addActor(header);
        mainPanel.addPlayListener(new ShopClickListener(this));
        mainPanel.addArcadeListener(new SettingsClickListener(this));
        header.setOnBack(new BackClickListener(this));
        // A LevelEvent bubbling up from any panel opens the result panel.
        getRoot().addListener(new ResultEventListener(this));
    }

    /**
     * Pushes the outgoing panel off to the left and grows the incoming one from 60% scale while
     * fading it in over the same duration.
     */
    protected static void slideIn(Group incoming, Group outgoing, float duration) {
        outgoing.addAction(Actions.moveTo(-outgoing.getWidth(), 0f, duration));
        incoming.setVisible(true);
        incoming.setScale(.6f, .6f);
        // Alpha starts at 0 so fadeIn has something to animate.
        incoming.getColor().a = 0f;
        incoming.addAction(Actions.parallel(Actions.fadeIn(duration), Actions.scaleTo(1f, 1f, duration)));
    }

    /**
     * Reverse of slideIn: the outgoing panel shrinks and fades, then is hidden, while the incoming
     * one slides back in from the left.
     */
    protected static void slideOut(Group incoming, Group outgoing, float duration) {
        outgoing.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(duration), Actions.scaleTo(.6f, .6f, duration)), Actions.run(new HideGroupRunnable(outgoing))));
        incoming.setPosition(-incoming.getWidth(), 0f);
        incoming.setVisible(true);
        // Alpha reset to 1 because slideIn or an earlier fade may have left it lower.
        incoming.getColor().a = 1f;
        incoming.addAction(Actions.moveTo(0f, 0f, duration));
    }

    @Override
    public void activate() {
        // A new background scene on each activation; deactivate disposes it. Index 0 keeps it
        // behind every panel.
        physicsScene = new PhysicsScene(getWidth() / getHeight());
        getRoot().addActorAt(0, physicsScene);
        resultPanel.rebuild();
        shopPanel.rebuild();
        settingsPanel.rebuild();
        // Rebuild the shop first so the average reflects current saves.
        mainPanel.setProgress(shopPanel.averagePercent());
        if (!Scaling2.isPortrait()) {
            ValueUtil.getAssets().showAdsIfFree();
        }
    }

    @Override
    public void deactivate() {
        physicsScene.dispose();
        physicsScene.remove();
        physicsScene = null;
    }

    /**
     * An open header overlay is closed first; otherwise back goes result to shop, other panels to
     * main, and main asks to exit.
     */
    protected void goBack() {
        if (!header.dismissActor()) {
            if (currentPanel == mainPanel)
                screenListener.confirmExit();
            else if (currentPanel == resultPanel) {
                // While the result panel is locked, back does nothing.
                if (!resultPanel.isLocked()) {
                    slideOut(shopPanel, resultPanel, .3f);
                    currentPanel = shopPanel;
                }
            } else {
                slideOut(mainPanel, currentPanel, .3f);
                currentPanel = mainPanel;
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        atlas.dispose();
        // Null once deactivate has run.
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
        return used;
    }
}
