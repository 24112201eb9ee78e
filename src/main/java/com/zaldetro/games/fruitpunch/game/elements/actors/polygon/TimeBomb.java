/*
 * Bomb that arms on its first detonation instead of exploding: it plays a ticking sound, pulses
 * red and white, and after getFuseDelay seconds (5 by default) explodes through the base detonate
 * with the last listener seen.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.zaldetro.games.fruitpunch.game.GameSounds;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.util.action.GameActions;

public class TimeBomb extends Bomb {
	private Action pulseAction;
	protected boolean triggered = false;
	
	@Override
	protected void detonate(GameCallbacks listener) {
		// A suspended bomb does not arm here; resume calls detonate again once it is released.
		if (!triggered && !this.isSuspended()) {
			this.triggered = true;
			this.startTicking();
			this.addAction(GameActions.sequence(
					GameActions.delay(this.getFuseDelay()),
					GameActions.run(new Runnable() {
						public void run() {
							explode();
						}
					})
					));
			this.pulseAction = GameActions.forever(GameActions.sequence(
					GameActions.tint(Color.RED, 1.0f),
					GameActions.tint(Color.WHITE, 0.5f),
					GameActions.delay(1.0f)));
			this.addAction(pulseAction);
		}
	}
	
	@Override
	public boolean handleContact(Contact contact,
			GameCallbacks listener) {
		this.listener = listener;
		// Once triggered, contacts are reported as unhandled and skip the base handling, though
		// the listener is still updated.
		return this.triggered ? false : super.handleContact(contact, listener);
	}
	
	// OVERRIDABLE
	protected void startTicking() {
		GameSounds.playTicking();
	}
	
	protected float getFuseDelay() {
		return 5.0f;
	}
		
	protected void explode() {
		this.removeAction(this.pulseAction);	
		this.addAction(GameActions.fadeOut(0.2f));		
		super.detonate(this.listener);
	}
	
	@Override
	public void resume() {
		super.resume();
		this.detonate(this.listener);
	}
	
	@Override
	public void reset() {
		// Cleared so a pooled bomb can arm again.
		this.triggered = false;
		super.reset();
	}
}
