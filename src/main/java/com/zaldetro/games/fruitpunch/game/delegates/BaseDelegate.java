/*
 * Base for game-logic delegates: every event hook and configure do nothing and onHit scores
 * nothing, so subclasses override only what they use. create builds a delegate from a class name
 * and configures it.
 */
package com.zaldetro.games.fruitpunch.game.delegates;

import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;

public class BaseDelegate implements Delegate {

	/**
	 * Creates and configures a delegate using its class name.
	 */
	public static BaseDelegate create(String name, ObjectMap config) {
		Class<?> delegateClass = null;

		try {
			// Short names are tried inside this package first, and any failure is swallowed so the
			// name can be retried as fully qualified.
			delegateClass = Class.forName(BaseDelegate.class.getPackage().getName() + "." + name);
		} catch (Exception e) {
		}

		if (delegateClass == null) {
			// full qualified name expected
			try {
				delegateClass = Class.forName(name);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		BaseDelegate delegate = null;

		// Falls back to a plain no-op delegate when no class was found, cannot be instantiated or
		// is not a BaseDelegate.
		try {
			delegate = (BaseDelegate) delegateClass.newInstance();
		} catch (Exception e) {
			delegate = new BaseDelegate();
		}

		delegate.configure(config);
		return delegate;
	}

	public void configure(ObjectMap config) {
	}

	@Override
	public void onStart(GameCallbacks callbacks) {
	}

	@Override
	public void onBallChanged(GameCallbacks callbacks, int index) {
	}

	@Override
	public void onTick(GameCallbacks callbacks, long time) {
	}

	@Override
	public boolean onHit(GameCallbacks callbacks, int hits, int type, int sticky) {
		return false;
	}

	@Override
	public void onGameOver(GameCallbacks callbacks, int fruitType) {
	}
}
