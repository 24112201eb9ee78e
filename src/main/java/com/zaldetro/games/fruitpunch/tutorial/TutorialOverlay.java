/*
 * Shows a tutorial as a faded-in panel holding an image, a wrapped body label and a progress
 * label, and leaves the step order to TutorialSteps. Each click calls steps.advance, which calls
 * back showStep and setProgress; past the last step it calls onFinished, which fades the panel
 * out. Content changes run as action sequences that swap text mid-fade. Final removal goes through
 * DismissTask and removeNow, because remove itself only starts hide. In landscape, ads are hidden
 * while the panel shows and requested again on hide.
 */
package com.zaldetro.games.fruitpunch.tutorial;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.util.action.GameActions;

public class TutorialOverlay extends Group implements TutorialListener {
	protected final DarkSkin skin;
	protected final Image image;
	protected final Label bodyLabel;
	protected final Label progressLabel;
	protected final TutorialSteps steps;

	public TutorialOverlay(DarkSkin skin, Runnable onComplete, Array stepKeys) {
		if (!Scaling2.isPortrait()) {
			ValueUtil.getAssets().hideAds();
		}

		// Starts fully transparent so the fadeIn added below is visible.
		getColor().a = 0;

		StageDrawer.wrapActor(this, skin.createDefaultImage())
				.fill().pad(-6f, -6f, -14f, -14f);

		steps = new TutorialSteps(this, stepKeys, onComplete);

		this.skin = skin;

		image = new Image();
		image.getColor().a = 0.5f;

		bodyLabel = skin.createLabel(1031, "");
		bodyLabel.setWrap(true);
		progressLabel = skin.createDefaultLabel("");

		Table container = new Table();
		container.setFillParent(true);
		container.add(image);
		container.row();
		container.add(bodyLabel).space(Scaling2.scaleValue(25f)).fillX().expandX();

		setTouchable(Touchable.enabled);
		addListener(new TutorialClickHandler(this));

		StageDrawer.wrapActor(this, progressLabel)
				.bottom().right().padRight(Scaling2.scaleValue(10f));

		addActor(container);

		addAction(GameActions.fadeIn(0.15f));

		// Must come last: start shows the first step at once, and that step uses image and
		// bodyLabel.
		steps.start();
	}

	@Override
	public void onFinished() {
		hide();
	}

	@Override
	public void setProgress(String progress) {
		progressLabel.addAction(GameActions.sequence(GameActions.fadeOut(0.15f), GameActions.run(new SetProgressTextTask(this, progress)), GameActions.fadeIn(0.15f)));
	}

	@Override
	public void showStep(String image, String text) {
		this.image.addAction(GameActions.sequence(GameActions.fadeOut(0.15f), GameActions.run(new ClearImageTask(this)), GameActions.fadeAlpha(0.5f, 0.15f)));

		bodyLabel.addAction(GameActions.sequence(GameActions.fadeOut(0.15f), GameActions.run(new SetBodyTextTask(this, text)), GameActions.fadeIn(0.15f)));
	}

	public void hide() {
		if (!Scaling2.isPortrait()) {
			ValueUtil.getAssets().requestAd();
		}

		this.addAction(GameActions.sequence(GameActions.fadeOut(0.3f), GameActions.run(new DismissTask(this))));
	}

	/**
	 * Bypasses the remove override below, which would otherwise start hide again.
	 */
	protected boolean removeNow() {
		return super.remove();
	}

	@Override
	public boolean remove() {
		// While the overlay is attached, removal becomes the fade-out of hide and returns true
		// before the actor is actually gone; a detached overlay is removed right away.
		boolean result;

		if (this.getParent() != null) {
			hide();
			result = true;
		} else {
			result = super.remove();
		}

		return result;
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);

		if (stage != null) {
			// Sized only once it has a stage, with the origin at the centre.
			setSize(Scaling2.scaleValue(400f), Scaling2.scaleValue(400f));
			setOrigin(getWidth() / 2f, getHeight() / 2f);
		}
	}
}
