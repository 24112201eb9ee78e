/*
 * Holds the menu header in a group that spans the whole stage. It shows a logo on top and a bottom
 * bar with back and sound buttons, the wallet balance and a spacer row that BannerHeightCallback
 * resizes. As an ActionFactory it holds one pending popup actor at a time. dismissActor removes
 * the popup and runs its callback. That happens through the back button via ClickOrCloseListener,
 * through MenuScreen.goBack, or when the popup's wrapper is removed from this group.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.core.view.Callback;
import com.zaldetro.games.fruitpunch.actions.ActionFactory;
import com.zaldetro.games.fruitpunch.core.view.unlock.Wallet;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;
import com.zaldetro.games.fruitpunch.core.view.unlock.BalanceListener;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

class TopBar extends Group implements ActionFactory, BalanceListener {
    protected Button soundButton;
    protected Cell bannerCell;
    protected Callback activeActor;
    protected Actor pendingActor = null;
    protected Group actorParent;
    private Table content;
    private Label balanceLabel;
    private Button backButton;

    protected TopBar(TextureAtlas atlas, DarkSkin uiFactory) {
        // childrenOnly lets touches on empty areas of this full-stage group pass through to the
        // panels below.
        setTouchable(Touchable.childrenOnly);
        content = new Table();
        addActor(content);
        content.setFillParent(true);
        Image logo = new Image(atlas.findRegion("header"));
        // Fits the logo into a scaled 304-wide box without enlarging it. A 608x200 region gets
        // width 304 and height 200 / 608 * 304 = 100, while a 200x100 region keeps 200x100.
        content.add(logo).height(Math.min(logo.getHeight() / logo.getWidth() * Scaling2.scaleValue(304f), logo.getHeight())).width(Math.min(Scaling2.scaleValue(304f), logo.getWidth())).expand().padTop(Scaling2.pickScaled(50, 12)).top();
        content.row();
        Table infoBar = new Table();
        backButton = uiFactory.createButton(1029);
        // uniformX makes every column flagged with it the same width, which keeps the middle of
        // the bar centred.
        infoBar.add(backButton).size(Scaling2.scaleValue(77f), Scaling2.scaleValue(77f)).expand().bottom().left().pad(0f, Scaling2.scaleValue(20f), Scaling2.scaleValue(20f), 0f).uniformX();
        balanceLabel = uiFactory.createLabel(1028, "");
        Image scoreIcon = uiFactory.createImage(9);
        // Portrait puts the score icon and balance in the bottom bar between the buttons.
        // Landscape pins them to this group's top-left corner instead.
        if (Scaling2.isPortrait()) {
            infoBar.add(scoreIcon).expandY().uniformX();
            infoBar.add(balanceLabel).expandY().uniformX();
        } else {
            StageDrawer.wrapActors(this, scoreIcon, balanceLabel).top().left().padLeft(Scaling2.scaleValue(10f)).padTop(Scaling2.scaleValue(10));
        }
        soundButton = uiFactory.createButton(1030);
        infoBar.add(soundButton).size(Scaling2.scaleValue(77f), Scaling2.scaleValue(77f)).expand().bottom().right().pad(0f, 0f, Scaling2.scaleValue(20f), Scaling2.scaleValue(20f)).uniformX();
        infoBar.row();
        // Zero-height spacer row that BannerHeightCallback resizes later.
        bannerCell = infoBar.add().height(0f);
        soundButton.addListener(new SoundToggleListener(this));
        // The initial checked state comes from the saved mute flag, so the button shows the saved
        // setting.
        soundButton.setChecked(SaveData.getInstance().isMute());
        content.add(infoBar).left().bottom().fillX();
        Wallet.getInstance().addListener(this);
        // The callback receives infoBar so the spacer can span all of its columns.
        ValueUtil.getAssets().addBannerHeightListener(new BannerHeightCallback(this, infoBar));
    }

    @Override
    public Cell createAction(Actor actor, Callback callback) {
        // Records the popup and its callback so dismissActor can close the popup later.
        pendingActor = actor;
        activeActor = callback;
        Cell result = StageDrawer.wrapActor(this, actor);
        // Read after wrapping, so actorParent is the wrapper StageDrawer added; removeActor
        // watches for that wrapper.
        actorParent = actor.getParent();
        return result;
    }

    @Override
    public void onBalanceChanged(int balance) {
        balanceLabel.setText(Integer.toString(balance));
    }

    public void setOnBack(ClickListener listener) {
        backButton.addListener(new ClickOrCloseListener(this, listener));
    }

    /**
     * Returns true only when a popup was open. The callback runs after the actor is removed and
     * the field cleared.
     */
    public boolean dismissActor() {
        boolean used = false;
        if (pendingActor != null) {
            pendingActor.remove();
            pendingActor = null;
            if (activeActor != null) {
                activeActor.onDone();
            }
            used = true;
        }
        return used;
    }

    @Override
    public boolean removeActor(Actor actor, boolean unfocus) {
        // Removing the popup's wrapper counts as a dismissal, so the popup's callback still runs.
        if (actor == actorParent) {
            dismissActor();
        }
        return super.removeActor(actor, unfocus);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage != null) {
            // Matches the stage size so the filling table and the children-only touch handling
            // cover the whole screen.
            setSize(stage.getWidth(), stage.getHeight());
        }
    }
}
