/*
 * Heads-up display over a level: a pause button and an icon at the top right, and a right-aligned
 * column with score, time and a progress badge at the bottom. The level drives it through the
 * GameHud methods (score, time, icon, bonus, state, message and result). The result panel and
 * loading overlay are built in setGame from the controller. The package's listeners and runnables
 * read its fields directly to react to clicks and animation steps. The result panel appears on
 * setGame, pause and setResult, and is hidden again by the next and replay buttons.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.core.ui2.LightSkin;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;
import com.zaldetro.games.fruitpunch.game.Renderer;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.fruitpunch.game.level.GameHud;
import com.zaldetro.games.fruitpunch.game.level.GameState;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.util.action.GameActions;

/**
 * HUD group drawn over a level. It must get setGame before setState, setMessage, setResult or any
 * click handler runs, because result and loadingGroup are created only there.
 */
class GamePanel extends Group implements GameHud {
    protected Image picture;
    protected final int levelIndex;
    protected Label messageLabel;
    protected ResultPanel result;
    protected ProgressBadge badge;
    protected GameCallbacks controller;
    protected Group loadingGroup;
    private LightSkin uiFactory;
    private Button pauseButton;
    private Label timeLabel;
    private Label scoreLabel;
    protected Navigator navigator;
    private final int mode;
    /**
     * Last millisecond value passed to setTime; the label is rewritten only when it changes. 65999
     * ms truncates to 65 s before ValueUtil.formatTime.
     */
    private long shownTime = 0;

    protected GamePanel(LightSkin uiFactory, int levelIndex, int mode, Navigator navigator, Renderer game) {
        this.levelIndex = levelIndex;
        this.mode = mode;
        this.uiFactory = uiFactory;

        this.picture = new Image();
        badge = new ProgressBadge(uiFactory, game);
        // The badge is display only and never takes touches.
        badge.setTouchable(Touchable.disabled);

        this.navigator = navigator;
        // The panel spans the whole stage, so it catches no touches itself; only its buttons do,
        // and other touches go on to actors below it.
        setTouchable(Touchable.childrenOnly);


        pauseButton = uiFactory.createDefaultButton();
        StageDrawer.wrapActor(this, pauseButton).width(Scaling2.scaleValue(77)).top().right().padLeft(Scaling2.scaleValue(10)).padTop(Scaling2.scaleValue(10));

        StageDrawer.wrapActor(this, picture).width(Scaling2.scaleValue(50)).right().padTop(Scaling2.scaleValue(10));
        // Pivot at half of the 50-unit cell, so setIcon's scale pop grows from the middle.
        picture.setOrigin(Scaling2.scaleValue(50) / 2, Scaling2.scaleValue(50) / 2);
        picture.setTouchable(Touchable.disabled);

        Table bottom = new Table();

        timeLabel = uiFactory.createLabel(2, "0:00");
        scoreLabel = uiFactory.createLabel(2, "0");

        messageLabel = uiFactory.createLabel(7, " ");
        messageLabel.getColor().a = 0;
        StageDrawer.wrapActor(this, messageLabel);

        // Each row starts with an expanding empty cell that pushes its label to the right edge.
        bottom.add().expand();
        bottom.add(uiFactory.createLabel(7, "Score")).right().top();
        bottom.row();
        bottom.add().expand();
        bottom.add(scoreLabel).right();
        bottom.row();
        bottom.add().expand();
        bottom.add(uiFactory.createLabel(7, "Time")).right();
        bottom.row();
        bottom.add().expand();
        bottom.add(timeLabel).right();
        bottom.row();
        bottom.add().expand();
        bottom.add(badge).right().width(Scaling2.scaleValue(55)).height(Scaling2.scaleValue(55));

        StageDrawer.wrapActor(this, bottom).right().bottom().padBottom(Scaling2.scaleValue(10)).padTop(Scaling2.scaleValue(10));


        pauseButton.addListener(new PauseListener(this));

    }

    /**
     * Needs controller set, since ResultPanel takes its achievements and level name from it. Both
     * overlays start hidden.
     */
    private void initOverlays() {
        //result
        result = new ResultPanel(uiFactory, controller.getAchievements(), levelIndex, controller.getLevelName());
        result.nextButton.addListener(new NextListener(this));

        result.replayButton.addListener(new ReplayListener(this));

        result.leaderboardButton.addListener(new LeaderboardListener(this));

        StageDrawer.wrapActor(this, result);
        result.setVisible(false);

        //loading
        loadingGroup = uiFactory.createTextButton(11, "loading...");
        StageDrawer.wrapActor(this, loadingGroup).center();

        loadingGroup.setVisible(false);
    }

    /**
     * Ignored unless the game is Playing, so pressing pause with the result panel up does nothing.
     */
    protected void pause() {
        if (controller.getState() == GameState.Playing) {
            controller.pauseGame();
            showResult();
        }
    }

    @Override
    public void setScore(int score) {
        scoreLabel.setText("" + score);
    }

    @Override
    public void showBonus(int combo, float seconds) {
        badge.showCount(combo, seconds);
    }

    @Override
    public void setTime(long time) {
        if (shownTime != time) {
            shownTime = time;
            int sec = (int) (time / 1000);
            timeLabel.setText(ValueUtil.formatTime(sec));
        }
    }

    @Override
    public void setIcon(Drawable obj) {
        picture.clearActions();
        // Clears earlier actions so a new icon cancels a running swap. Fades out over 0.1 s,
        // collapses to scale 0, swaps the drawable while it can't be seen, then pops to 1.3 and
        // back to 1 over 0.2 s.
        picture.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.scaleTo(0, 0), Actions.run(new SetPictureRunnable(this, obj)), Actions.fadeIn(0), Actions.scaleTo(1.3f, 1.3f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
    }

    @Override
    public void setGame(GameCallbacks game) {
        controller = game;
        initOverlays();

        // The level opens with the result panel already showing.
        showResult();
    }

    @Override
    public void setState(GameState state) {
        // Fades the overlay in over 0.4 s, rebuilds the level while it covers the board, fades
        // out, then hides it and applies the pending state.
        if (state == GameState.Loading) {
            loadingGroup.setVisible(true);
            loadingGroup.addAction(GameActions.sequence(GameActions.fadeIn(0.4f), GameActions.run(new ShowBoardRunnable(this)), GameActions.fadeOut(0.4f), GameActions.run(new HideLoadingRunnable(this))));
        }

        // Every state, Loading included, is also passed to the result panel.
        result.updateForState(state);
    }

    @Override
    public void setMessage(String str) {
        result.setStatus(str);
    }

    @Override
    public void setResult(boolean success, boolean firstStar, boolean secondStar, boolean thirdStar) {
        showResult();
        setIcon(null);
        // Stars only animate on success; reveal(false) leaves a star as it was.
        if (success) {
            result.starOne.reveal(firstStar);
            result.starTwo.reveal(secondStar);
            result.starThree.reveal(thirdStar);
        }
        // Actions are cleared before alpha is zeroed, so a running fade can't bring the badge
        // back.
        badge.clearActions();
        badge.getColor().a = 0;
    }

    protected void onNextClicked() {
        // Success advances to the next level; any other state restarts this one. Both paths
        // disable the button, so NextListener drops a second tap.
        if (controller.getState() == GameState.Success) {
            result.nextButton.setDisabled(true);
            navigator.advance();
        } else {
            controller.start();
            // The next button stays disabled until the panel shows its next state; NextListener
            // ignores clicks while it is disabled.
            result.nextButton.setDisabled(true);
            hideResult();
        }
    }

    protected void showResult() {
        // Actions, alpha and scale are reset before the animation, so it always starts from the same
        // pose and a hide that was still running cannot make the panel invisible afterwards.
        result.clearActions();
        result.getColor().a = 0;
        result.setVisible(true);
        result.setScale(0.75f);
        result.addAction(Actions.parallel(Actions.fadeIn(0.2f), Actions.scaleTo(1, 1, 0.2f)));

        // Ads are requested only in portrait; hideResult hides them under the same check.
        if (Scaling2.isPortrait()) {
            ValueUtil.getAssets().requestAd();
        }
        // The badge stays hidden while the result panel is up and returns in hideResult.
        badge.setHidden(true);
    }

    protected void hideResult() {
        // Existing actions are not cleared, so the panel stays visible through the 0.2 s fade and
        // shrink; HideResultRunnable turns it off only once those finish.
        result.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2f), Actions.scaleTo(0.75f, 0.75f, 0.2f)), Actions.run(new HideResultRunnable(this))));

        if (Scaling2.isPortrait()) {
            ValueUtil.getAssets().hideAds();
        }
        badge.setHidden(false);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // stage is null when the panel is removed from it
        if (stage != null) {
            setSize(stage.getWidth(), stage.getHeight());
        }
    }
}
