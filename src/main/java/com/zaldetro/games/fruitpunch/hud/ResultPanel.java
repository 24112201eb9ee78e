/*
 * The result panel shown over a level. The constructor lays out a background, a title, a status
 * label, three star cards with achievement icons and labels, a table of saved records and four
 * buttons, plus a hidden message line at the bottom. Tapping a star, icon or label sends its
 * achievement's description through PhraseClickListener to showMessage, which swaps the text with
 * ShowMessageTask between fades. updateForState enables or dims the buttons and sets the status
 * for each GameState. The buttons are package fields, so other hud classes can attach listeners to
 * them.
 */
package com.zaldetro.games.fruitpunch.hud;

import static com.zaldetro.games.fruitpunch.core.Scaling2.setScaledSize;
import static com.zaldetro.games.fruitpunch.core.Scaling2.scaleValue;
import static com.zaldetro.games.fruitpunch.core.Scaling2.pickVariant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldetro.games.fruitpunch.core.i18n.Translator;
import com.zaldetro.games.fruitpunch.core.ui2.BaseSkin;
import com.zaldetro.games.fruitpunch.core.ui2.LightSkin;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;
import com.zaldetro.games.fruitpunch.game.achievements.IAchievement;
import com.zaldetro.games.fruitpunch.game.level.GameState;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.util.action.GameActions;

/**
 * Панель результатов уровня: достижения, рекорды и кнопки.
 */
public class ResultPanel extends Group {
	
	final LightSkin context;
	final int levelIndex;
	final Label messageLabel;
	/**
	 * buildStars creates these buttons, so they are set once the constructor returns.
	 */
	Button menuButton, replayButton, nextButton, leaderboardButton;
	Label statusLabel;
	
	Table scoreTable;
	FlashCard starOne, starTwo, starThree;
	
	ResultPanel(LightSkin factory, IAchievement[] achievements, int levelIndex, String title) {
		super();
		
		// The negative padding lets the background image reach past the panel's edges.
		StageDrawer.wrapActor(this, factory.createDefaultImage()).fill().pad(-6, -6, -14, -14);
		
		final Table table = new Table();
		table.setFillParent(true);
		
		// The context must be set before buildStars runs, because buildStars reads it.
		this.context = factory;
		this.levelIndex = levelIndex;
		
		// The layout uses three columns, and full-width rows span all three.
		table.add(factory.createTextButton(5, " " + title + " ")).top().right().fillX().colspan(Integer.valueOf(3));
		table.row();
		
		statusLabel = factory.createLabel(7, "");
		table.add(statusLabel).colspan(Integer.valueOf(3));
		table.row();
		
		// This builds the star, icon and label rows, then the score table and the button row below
		// them.
		buildStars(table, achievements);
		
		
		addActor(table);

		messageLabel = factory.createLabel(17, " ");
		// The message starts invisible and ignores touches, so it never blocks taps on the content
		// beneath it.
		messageLabel.setTouchable(Touchable.disabled);
		messageLabel.getColor().a = 0;
		
		StageDrawer.wrapActor(this, messageLabel).fillX().bottom();
	}

	
	private Actor attachClick(Actor actor, String phrase) {
		actor.addListener(clickListener(phrase));
		// Touch is enabled explicitly, and the actor is returned so the call can sit directly
		// inside table.add.
		actor.setTouchable(Touchable.enabled);
		return actor;
	}
	
	/**
	 * The achievements array must hold at least three entries, since indexes 0 to 2 are read. Each
	 * star card is told whether the save data already records that achievement for this level.
	 */
	private void buildStars(Table table, IAchievement[] achievements) {
		final AtlasRegion star = context.getAtlas().findRegion("starFG");
		final AtlasRegion star2 = context.getAtlas().findRegion("starBG");
		
		menuButton = context.createButton(9);
		replayButton = context.createButton(10);
		nextButton = context.createButton(8);
		leaderboardButton = context.createButton(19);

		starOne = new FlashCard(star, star2, SaveData.getInstance().hasAchievement(levelIndex, 0), 0, scaleValue(75));
		starTwo = new FlashCard(star, star2, SaveData.getInstance().hasAchievement(levelIndex, 1), 1, scaleValue(75));
		starThree = new FlashCard(star, star2, SaveData.getInstance().hasAchievement(levelIndex, 2), 2, scaleValue(75));

		starOne.addListener(clickListener(achievements[0].getDescription()));
		starTwo.addListener(clickListener(achievements[1].getDescription()));
		starThree.addListener(clickListener(achievements[2].getDescription()));

		table.add(starOne).expand();
		table.add(starTwo).expand();
		table.add(starThree).expand();
		table.row();
		
		table.add(attachClick(new Image(context.getAtlas().findRegion(achievements[0].getIcon())), achievements[0].getDescription())).uniform();
		table.add(attachClick(new Image(context.getAtlas().findRegion(achievements[1].getIcon())), achievements[1].getDescription())).uniform();
		table.add(attachClick(new Image(context.getAtlas().findRegion(achievements[2].getIcon())), achievements[2].getDescription())).uniform();
		table.row();
		table.add(attachClick(context.createLabel(pickVariant(7, 21), achievements[0].getLabel()), achievements[0].getDescription()));
		table.add(attachClick(context.createLabel(pickVariant(7, 21), achievements[1].getLabel()), achievements[1].getDescription()));
		table.add(attachClick(context.createLabel(pickVariant(7, 21), achievements[2].getLabel()), achievements[2].getDescription()));
		table.row();
		// The score table and the button row each fill a single cell spanning the three columns.
		table.add(buildScoreTable()).colspan(Integer.valueOf(3));
		table.row();
		table.add(buildButtons()).bottom().colspan(Integer.valueOf(3));
	}
	
	private Table buildScoreTable() {
		scoreTable = new Table();
		// The field is assigned before refreshScores runs, because refreshScores fills it.
		refreshScores();
		return scoreTable;
	}

	private ClickListener clickListener(String p) {
		return new PhraseClickListener(this, p);
	}

	private Table buildButtons() {
		final Table pane = new Table();
		// Four equal square cells in the order menu, leaderboard, replay, next.
		pane.add(menuButton).size(scaleValue(77)).bottom().space(scaleValue(7)).expand().uniform();
		pane.add(leaderboardButton).size(scaleValue(77)).bottom().space(scaleValue(7)).expand().uniform();
		pane.add(replayButton).size(scaleValue(77)).bottom().space(scaleValue(7)).expand().uniform();
		pane.add(nextButton).size(scaleValue(77)).bottom().space(scaleValue(7)).expand().uniform();
		return pane;
	}

	
	protected void refreshScores() {
		// The table is cleared and rebuilt from the save data, so this can run again after a win
		// to show new records.
		scoreTable.clear();
		// The header spans eight columns: four records, each an icon plus a value.
		scoreTable.add(context.createLabel(17, " " + Translator.translate("High Scores"))).fillX().left().padBottom(scaleValue(5)).colspan(Integer.valueOf(8));
		scoreTable.row();
		final int score = SaveData.getInstance().getHighScore(levelIndex);
		// A score of -1 or less is left out.
		if (score > -1) {
			setScaledSize(scoreTable.add(new Image(context.getAtlas().findRegion("gold"))), 20).right();
			scoreTable.add(context.createLabel(16, "" + score)).left().padRight(scaleValue(25)); 
		}
		// The best time is stored in milliseconds and rounded up to whole seconds, so 61500
		// becomes 62.
		final int bestTime = (int)Math.ceil(SaveData.getInstance().getBestTime(levelIndex) / 1000f);
		if (bestTime > -1) {
			setScaledSize(scoreTable.add(new Image(context.getAtlas().findRegion("clock"))), 20).right();
			scoreTable.add(context.createLabel(16, ValueUtil.formatTime(bestTime))).left().padRight(scaleValue(25));
		}
		final int firedFruits = SaveData.getInstance().getFiredFruits(levelIndex);
		// A stored Integer.MAX_VALUE hides this entry, and the bomb count below follows the same
		// rule.
		if (firedFruits < Integer.MAX_VALUE) {
			setScaledSize(scoreTable.add(new Image(context.getAtlas().findRegion("max"))), 20).right();
			scoreTable.add(context.createLabel(16, "" + firedFruits)).left().padRight(scaleValue(25));
		}
		final int bombs = SaveData.getInstance().getExplodedBombs(levelIndex);
		if (bombs < Integer.MAX_VALUE) {
			setScaledSize(scoreTable.add(new Image(context.getAtlas().findRegion("maxBomb"))), 20).right();
			scoreTable.add(context.createLabel(16, "" + bombs));
		}
		scoreTable.row();
		
		// An empty full-width label adds spacing below the records.
		scoreTable.add(context.createLabel(17, "")).fillX().left().padTop(scaleValue(5)).colspan(Integer.valueOf(8));
		scoreTable.row();
		
		// The records stay hidden until the save data marks the level as won.
		if (!SaveData.getInstance().isSuccess(levelIndex)) {
			scoreTable.setVisible(false);
		} else {
			scoreTable.setVisible(true);
		}
	}

	protected void showMessage(String phrase) {
		// Clearing the old actions makes a new tap restart the sequence. The text changes while
		// the label is faded out, then stays for 3s before a 0.5s fade.
		messageLabel.clearActions();
		messageLabel.addAction(GameActions.sequence(GameActions.fadeOut(0.15f), GameActions.run(new ShowMessageTask(this, phrase)), GameActions.fadeIn(0.15f), GameActions.delay(3.0f), GameActions.fadeOut(0.5f)));
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		
		if (stage != null) {
			// The size and centered origin are applied each time the panel is added to a stage.
			setSize(scaleValue(370), scaleValue(420));
			setOrigin(getWidth() / 2, getHeight() / 2);
		}
	}
	
	public void setStatus(String text) {
		statusLabel.setText(text);
	}

	/**
	 * Disabled buttons are also dimmed to alpha 0.55. NotStarted disables only replay, and Failure
	 * disables only next. Success also turns the status gold and posts a records refresh. States
	 * not listed clear the status text and leave the buttons as they were.
	 */
	protected void updateForState(GameState state) {
		switch (state) {
			case NotStarted:
				replayButton.setDisabled(true);
				replayButton.getColor().a = 0.55f;
				nextButton.setDisabled(false);
				nextButton.getColor().a = 1f;
				break;
			case Paused:
				replayButton.setDisabled(false);
				replayButton.getColor().a = 1f;
				nextButton.setDisabled(false);
				nextButton.getColor().a = 1f;
				break;
			case Success:
				nextButton.setDisabled(false);
				nextButton.getColor().a = 1f;
				replayButton.setDisabled(false);
				replayButton.getColor().a = 1f;
				statusLabel.setText("Success!");
				statusLabel.getStyle().fontColor = BaseSkin.colorGold;
				Gdx.app.postRunnable(new RefreshScoresTask(this));
				break;
			case Failure:
				replayButton.setDisabled(false);
				replayButton.getColor().a = 1f;
				nextButton.setDisabled(true);
				nextButton.getColor().a = 0.55f;
				statusLabel.setText("Failed!");
				statusLabel.getStyle().fontColor = BaseSkin.colorRed;
				break;
			default:
				statusLabel.setText("");
				break;
		}
	}
}
