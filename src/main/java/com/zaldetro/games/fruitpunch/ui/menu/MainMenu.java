/*
 * Title menu group that fills its stage, laid out as a two-column Table. It holds translated Play
 * and Arcade buttons, a progress percentage label and two small icon buttons. Each setProgress
 * call rebuilds the label text through Translator, so it follows whichever language was set before
 * the call.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.core.i18n.Translator;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;

public class MainMenu extends Group {
	private DarkSkin store;
	private Table table;
	private Button playButton;
	private Button arcadeButton;
	private Label progressLabel;

	protected MainMenu(TextureAtlas atlas, DarkSkin skin,
			TopBar header) {
		super();
		getColor().set(0.97f, 0.97f, 0.97f, 1);
		store = skin;
		table = new Table();
		addActor(table);
		table.setFillParent(true);

		playButton = store.createDefaultTextButton(Translator.translate("Play"));
		arcadeButton = store.createDefaultTextButton(Translator
				.translate("Arcade"));
		Button options = store.createButton(1033);
		Button facebookButton = store.createButton(1032);
		// Shows 0 percent until setProgress is called; e.g. setProgress(42) shows "Progress: 42%"
		// when no language is set.
		progressLabel = store.createDefaultLabel(Translator
				.translate("Progress") + ": " + 0 + "%");
		table.add(playButton).width(Scaling2.scaleValue(320)).height(Scaling2.scaleValue(90))
				.colspan(Integer.valueOf(2));
		table.row();
		table.add(progressLabel).padBottom(Scaling2.scaleValue(40)).right().padRight(10).padTop(-10)
				.colspan(Integer.valueOf(2));
		table.row();
		table.add(arcadeButton).width(Scaling2.scaleValue(320)).height(Scaling2.scaleValue(90))
				.padTop(Scaling2.scaleValue(-20)).colspan(Integer.valueOf(2));
		// The pad goes on the new row, which spaces the small buttons away from Arcade.
		table.row().padTop(Scaling2.scaleValue(20));
		// The two small buttons go into the table or into the top bar, depending on orientation.
		if (Scaling2.isPortrait()) {
			table.add(options).right();
			table.add(facebookButton).left();
		} else {
			// Two empty cells keep the last row two columns wide while the buttons sit in the
			// header.
			table.add();
			table.add();
			StageDrawer.wrapActors(header, options, facebookButton).top().right().padTop(10);
		}

		// The gear button is wired to EntryScreenClick and the Facebook button to FacebookClick; the
		// real Play and Arcade actions come through addPlayListener and addArcadeListener.
		options.addListener(new EntryScreenClick(this));
		facebookButton.addListener(new FacebookClick(this));
	}

	public void setProgress(int percent) {
		progressLabel.setText(Translator.translate("Progress") + ": " + percent
				+ "%");
	}

	public void addPlayListener(EventListener listener) {
		playButton.addListener(listener);
	}

	public void addArcadeListener(EventListener listener) {
		arcadeButton.addListener(listener);
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		// Fills the stage whenever the menu is added to one; removal changes nothing.
		if (stage == null) return;
		setSize(stage.getWidth(), stage.getHeight());
	}

}
