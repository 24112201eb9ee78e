/*
 * A scene2d Group whose children are drawn through render(Renderer) rather than the batch, and
 * which forwards body callbacks to its children. With tracking on, each Drawable2 child added
 * through any addActor variant joins an ordered list that render walks. A callback passed to visit
 * goes to each current child; one that reports it should not continue is also stored, so that
 * children added later receive it, until a DriverRemover action drops it.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.BodyVisitor;
import com.zaldetro.games.fruitpunch.game.Renderer;
import com.zaldetro.games.fruitpunch.game.elements.Drawable2;
import com.zaldetro.games.util.action.GameActions;

public class ActorGroup extends Group implements Disposable, BodyVisitor,
		Drawable2 {

	private boolean tracksElements = false;
	private Array<Drawable2> elements;

	protected Array<BodyCallback> drivers = null;

	public ActorGroup() {

	}

	public ActorGroup(boolean tracksElements) {
		this.tracksElements = tracksElements;

		if (tracksElements) {
			elements = new Array<Drawable2>();
		}
	}

	/**
	 * Runs after each add, so a late child joins the render list and at once receives every stored
	 * driver.
	 */
	protected void registerChild(Actor actor) {

		if (tracksElements && actor instanceof Drawable2) {
			elements.add((Drawable2) actor);
		}

		if (drivers != null && actor instanceof BodyVisitor) {
			for (final BodyCallback d : drivers) {
				((BodyVisitor) actor).visit(d);
			}
		}

	}

	public void visit(BodyCallback callback) {
		for (final Actor a : getChildren()) {

			if (a instanceof BodyVisitor) {
				((BodyVisitor) a).visit(callback);
			}
		}

		// if the callback should continue, then dont keep it around anymore
		if (!callback.shouldContinue()) {
			if (drivers == null) {
				drivers = new Array<BodyCallback>();
			}
			// The identity check keeps one entry and one removal action per callback, even when
			// visit is called with it repeatedly.
			if (!drivers.contains(callback, true)) {
				drivers.add(callback);
				addAction(GameActions.waitUntil(new DriverRemover(this,
						callback)));
			}
		}
	}

	public void render(Renderer renderer) {

		if (tracksElements) {
			for (final Drawable2 s : elements) {
				s.render(renderer);
			}
		}
	}

	@Override
	public void addActor(Actor actor) {
		super.addActor(actor);
		registerChild(actor);
	}

	@Override
	public void addActorAfter(Actor actorAfter, Actor actor) {
		super.addActorAfter(actorAfter, actor);
		registerChild(actor);
	}

	@Override
	public void addActorAt(int index, Actor actor) {
		super.addActorAt(index, actor);
		registerChild(actor);
	}

	@Override
	public void addActorBefore(Actor actorBefore, Actor actor) {
		super.addActorBefore(actorBefore, actor);
		registerChild(actor);
	}

	@Override
	public boolean removeActor(Actor actor, boolean unfocus) {
		// The child leaves the render list before the group detaches it.
		unregisterChild(actor);
		return super.removeActor(actor, unfocus);
	}

	protected void unregisterChild(Actor actor) {
		if (tracksElements && actor instanceof Drawable2) {
			elements.removeValue((Drawable2) actor, true);
		}
	}

	@Override
	public void clear() {
		super.clear();
		// Only the render list is emptied here; stored drivers are kept.
		if (tracksElements) {
			elements.clear();
		}
	}

	
	/**
	 * Disposes each Disposable child but leaves it attached to the group; a Fruit child also
	 * returns itself to its pool here.
	 */
	public void dispose() {
		// will dispose all children
		for (int i = 0; i < getChildren().size; i++) {
			if (getChildren().get(i) instanceof Disposable) {
				((Disposable) getChildren().get(i)).dispose();
			}
		}
	}

	/**
	 * Batch drawing is unused; render(Renderer) draws the tracked elements.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		assert (false) : "Do not use this method";
	}

}
