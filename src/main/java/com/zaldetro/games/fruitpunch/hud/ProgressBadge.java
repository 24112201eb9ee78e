/*
 * A circular timer badge with a count label. showCount starts actions that take exactly the given
 * number of seconds: they sweep the angle from 0 to 360, tint the badge from gold through orange
 * to red, and fade it out over the last half second. draw renders a faint full ring and then the
 * arc driven by angle with the Renderer outside the batch, then draws the label on top. setHidden
 * freezes all these actions.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zaldetro.games.util.action.GameActions;
import com.zaldetro.games.fruitpunch.core.ui2.BaseSkin;
import com.zaldetro.games.fruitpunch.core.ui2.LightSkin;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;
import com.zaldetro.games.fruitpunch.game.Renderer;

/**
 * Круговой индикатор времени со счётчиком.
 */
public class ProgressBadge extends Group {
	
	protected float angle;
	private final TextureRegion circleRegion;
	protected final Label countLabel;
	private final Renderer renderer;
	private boolean hidden;
	
	public ProgressBadge(LightSkin context, Renderer renderer) {
		this.angle = 0;
		
		circleRegion = context.getAtlas().findRegion("circle");
		this.renderer = renderer;
		
		countLabel = context.createLabel(7, "");
		StageDrawer.wrapActor(this, countLabel);
		
		setColor(BaseSkin.colorGold);
		// The badge starts fully transparent.
		getColor().a = 0;
	}

	public void showCount(int count, float seconds) {
		// A count of 1 or less shows no number.
		final String text = count > 1 ? Integer.toString(count) : "";
		
		countLabel.clearActions();
		// When the text changes, the label fades out for 0.1s, swaps text, fades in for 0.1s,
		// waits seconds minus 1.2, then fades for 1s. For 5 seconds, that is 0.1+0.1+3.8+1=5.
		if (!text.equals(countLabel.getText().toString())) {
			countLabel.addAction(GameActions.sequence(
					GameActions.fadeOut(0.1f), GameActions.run(new BadgeTextUpdate(this, text)), 
					GameActions.fadeIn(0.1f), GameActions.delay((seconds - 1.2f)), GameActions.fadeOut(1f)));
		} else {
			// When the text is unchanged, the label appears at once, waits seconds minus 1, then
			// fades for 1s.
			countLabel.addAction(GameActions.sequence(
					GameActions.fadeIn(0), 
					GameActions.delay(seconds - 1), GameActions.fadeOut(1f)));
		}
		
		// Clearing the old actions makes each new call restart the timer instead of stacking on
		// top of the previous one.
		clearActions();
		
		// The tints last 0.25 + (s/2−0.75) + (s/2−0.25) = s−0.75 seconds. For 4 seconds, that is
		// 0.25+1.25+1.75=3.25, so the red is reached 0.75s before the end.
		addAction(GameActions.parallel(
				GameActions.progress(new BadgeAnimationListener(this), seconds),
				GameActions.sequence(
						GameActions.tint(BaseSkin.colorGold, 0.25f), 
						GameActions.tint(BaseSkin.colorOrange, seconds / 2 - 0.75f), 
						GameActions.tint(BaseSkin.colorRed, seconds / 2 - 0.25f)),
				GameActions.sequence(GameActions.delay(seconds - 0.5f), GameActions.fadeOut(0.5f))
				));
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	
	@Override
	public void act(float delta) {
		// While hidden, neither the badge's actions nor its children's advance, so the timer
		// pauses.
		if (!hidden) {
			super.act(delta);
		}
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.end();
		
		final Matrix4 transform = renderer.getTransform();
		
		transform.set(batch.getProjectionMatrix());
		transform.mul(computeTransform());
		renderer.setTransform(transform);
		
		// The first pass draws the whole ring at a quarter of the current alpha as a track.
		// Dividing afterwards restores the alpha, so 0.8 becomes 0.2 and then 0.8 again.
		getColor().a *= 0.25f;
		renderer.drawRegion(circleRegion, 0, 0, getWidth(), getHeight(), 0, 360, getColor());
		getColor().a /= 0.25f;
		// The second pass uses full alpha and starts from angle instead of 0, so its output
		// changes as angle grows from 0 to 360.
		renderer.drawRegion(circleRegion, 0, 0, getWidth(), getHeight(), angle, 360, getColor());
		
		renderer.flush();
		batch.begin();
		
		// The group draws its children only after the batch restarts, which puts the count label
		// over the ring.
		super.draw(batch, parentAlpha);
	}
}
