/*
 * Base for actors backed by a Box2D body. visit attaches an ActorStepAction that, each time it is
 * checked, feeds the body to a callback unless the actor has expired; expire and expireAction set
 * that flag. Linked BodyLink objects are released from the body on dispose, before the body is
 * destroyed.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.BodyVisitor;
import com.zaldetro.games.fruitpunch.game.elements.BodyLink;
import com.zaldetro.games.fruitpunch.game.elements.BulletAware;
import com.zaldetro.games.fruitpunch.game.elements.Drawable2;
import com.zaldetro.games.fruitpunch.game.visitor.Visitable;
import com.zaldetro.games.util.action.GameActions;

public abstract class PhysicsActor extends Actor implements Disposable,
		Visitable, BodyVisitor, BulletAware,Drawable2 {
	
	
	protected boolean expired = false;
	private final Array<BodyLink> elements = new Array<BodyLink>();
	

	public void visit(BodyCallback callback) {

		// Visiting again clears expired, so an expired actor is fed to callbacks again.
		addAction(GameActions.waitUntil(new ActorStepAction(this, callback)));
		expired = false;
	}

	
	public void addElement(BodyLink e) {
		// The identity check keeps each link once.
		if (!elements.contains(e, true)) {
			elements.add(e);
		}
	}

	
	public void removeElement(BodyLink e) {

		elements.removeValue(e, true);
	}

	
	public boolean isBullet() {

		return false;
	}

	
	public boolean isFruit() {

		return false;
	}

	
	public abstract Body getBody();

	
	public void dispose() {

		// Pending actions, such as step or bullet-reset actions, are cleared so none run against
		// the destroyed body.
		clearActions();

		for (final BodyLink e : elements) {
			e.release(getBody());
		}

		elements.clear();

		// Requires getBody to return a non-null body.
		getBody().getWorld().destroyBody(getBody());
	}
	
	public void expire() {
		expired = true;
	}
	
	public RunnableAction expireAction(){
		return GameActions.run(new ExpireRunnable(this));
	}
}
