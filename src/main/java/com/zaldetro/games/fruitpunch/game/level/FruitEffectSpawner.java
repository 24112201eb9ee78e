/*
 * Action step that obtains a pooled particle effect from the level's config, starts it at the
 * stored position and adds it to the level's list, where act updates and frees it.
 */
package com.zaldetro.games.fruitpunch.game.level;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.Vector2;

class FruitEffectSpawner implements Runnable {
	final GameLevel level;
	private final int effectId;
	private final Vector2 position;
	FruitEffectSpawner(GameLevel level, int effectId, Vector2 position) {
		this.level = level;
		this.effectId = effectId;
		this.position = position;
	}

	@Override
	public void run() {
		PooledEffect e = level.config.obtainEffect(effectId);
		e.setPosition(position.x, position.y);
		e.start();
		level.particleEffects.add(e);
	}
}
