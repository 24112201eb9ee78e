/*
 * An unlock dialog that fades in, shows the currency balance and the unlock price, and offers an
 * unlock button and an earn button. It serves as the DialogView of an UnlockPresenter, which it
 * creates in its constructor and immediately asks to attempt the unlock, so a world that is
 * already owned dismisses the dialog at once. Dismissing the dialog, or removing it while it has a
 * parent, goes through fadeOutAndRemove. After a 0.3 s fade, RemoveDialogTask calls finishRemoval,
 * which closes the presenter before the real removal.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.util.action.GameActions;

public class PromptDialog extends Group implements DialogView {
    protected final UnlockPresenter presenter;

    protected final DarkSkin skin;

    protected Image spinner;
    protected Button actionButton;

    private Label messageLabel;
    private Label detailLabel;

    public PromptDialog(final DarkSkin skin, final Runnable action, final String worldId) {
        // The dialog starts transparent, and the fadeIn at the end of the constructor brings it to
        // full alpha over 0.15 s.
        getColor().a = 0f;

        StageDrawer
            .wrapActor(this, skin.createDefaultImage())
            .fill()
            .pad(-6, -6, -14, -14);

        // Constructing the presenter captures the input processor active at this moment; close and
        // the purchase tasks restore it later.
        presenter = new UnlockPresenter(this, worldId, action);
        this.skin = skin;

        // In landscape the ads are hidden while the dialog is up, and fadeOutAndRemove requests
        // one again on the way out.
        if (!Scaling2.isPortrait()) {
            ValueUtil.getAssets().hideAds();
        }

        float pad = Scaling2.scaleValue(10f);
        float padS = Scaling2.scaleValue(20f);
        float h = Scaling2.scaleValue(65f);
        float bigSize = Scaling2.scaleValue(50f);

        StageDrawer.wrapActor(this, skin.createImage(14)).top().right().pad(pad);

        messageLabel = skin.createLabel(1031, "");

        detailLabel = skin.createLabel(1031, "");
        detailLabel.setWrap(true);

        Table main = new Table();
        main.setFillParent(true);

        main.add(skin.createImage(13)).expandY();
        main.row();
        main.add(messageLabel).pad(0f, padS, 0f, padS).height(bigSize);

        main.row();
        // The detail label wraps within the column width and stretches horizontally.
        main.add(detailLabel).space(Scaling2.scaleValue(25f)).pad(0f, pad, 0f, pad).left().fillX().expandX().height(bigSize);
        main.row();

        actionButton = skin.createDefaultTextButton(presenter.getUnlockLabel());
        main.add(actionButton).height(h).pad(padS, pad, 0f, pad - 9f).fillX().expandX();
        main.row();

        Button owButton = skin.createTextButton(1026, presenter.getEarnLabel());
        main.add(owButton).height(h).pad(0f, pad, 0f, pad - 9f).fillX();

        main.row();
        main.add().expand();

        addActor(main);
        addAction(GameActions.fadeIn(0.15f));

        owButton.addListener(new OpenStoreListener(this));

        actionButton.addListener(new BuyListener(this));

        // This call must come last, because it may call dismiss, setMessage, setDetail or
        // setActionDisabled, and those use the labels and button built above.
        presenter.attemptUnlock();
    }

    @Override
    public void showSpinner() {
        // Each call creates a new spinner and replaces the field, so hideSpinner only acts on the
        // latest one.
        spinner = skin.createImage(15);
        // Centring the origin makes the endless 360-degree-per-second rotation spin in place.
        spinner.setOrigin(spinner.getWidth() / 2, spinner.getHeight() / 2);
        StageDrawer.wrapActor(this, spinner);

        spinner.addAction(GameActions.sequence(GameActions.fadeIn(0.2f),
                GameActions.forever(GameActions.rotateBy(360f, 1f))));
    }

    @Override
    public void setMessage(final String message) {
        messageLabel.setText(message);
    }

    @Override
    public void setActionDisabled(final boolean disabled) {
        actionButton.setDisabled(disabled);
        // A disabled button is dimmed to 35% alpha, and re-enabling it restores full alpha.
        actionButton.getColor().a = disabled ? 0.35f : 1f;
    }

    @Override
    public void dismiss() {
        fadeOutAndRemove();
    }

    @Override
    public void setDetail(final String detail) {
        detailLabel.setText(detail);
    }

    @Override
    public void hideSpinner() {
        // This method expects showSpinner to have run earlier, since it acts on the spinner field.
        spinner.addAction(GameActions.sequence(GameActions.fadeOut(0.2f),
                GameActions.removeActor()));
    }

    protected void fadeOutAndRemove() {
        if (!Scaling2.isPortrait()) {
            ValueUtil.getAssets().requestAd();
        }
        addAction(GameActions.sequence(GameActions.fadeOut(0.3f),
                GameActions.run(new RemoveDialogTask(this))));
    }

    /**
     * The presenter closes first, restoring the saved input processor and leaving the wallet's
     * listeners, and only then is the group detached.
     */
    protected boolean finishRemoval() {
        presenter.close();
        return super.remove();
    }

    @Override
    public boolean remove() {
        boolean success = false;
        if (getParent() != null) {
            success = true;
            fadeOutAndRemove();
        } else {
            success = super.remove();
        }
        return success;
    }

    @Override
    protected void setStage(final Stage stage) {
        super.setStage(stage);
        if (stage != null) {
            // Each time the dialog joins a stage it is resized to a scaled 420 by 420, with its
            // origin centred so scale and rotation pivot on the middle.
            setSize(Scaling2.scaleValue(420f), Scaling2.scaleValue(420f));
            setOrigin(getWidth() / 2f, getHeight() / 2f);
        }
    }
}
