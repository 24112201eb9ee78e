package com.zaldetro.games.fruitpunch.game.level;

import com.badlogic.gdx.graphics.g2d.FixedParticleEffectPool$PooledEffect;
import com.badlogic.gdx.math.al;

/**
 * Runnable queued in the fade sequence of a destroyed fruit's image. It starts that fruit's
 * particle effect at the fruit's last position and adds it to the level so act() updates it and
 * drawActors() draws it.
 */
class FruitEffectSpawner implements Runnable {
	final GameLevel level;
	private final int effectId;
	private final al position;
	FruitEffectSpawner(GameLevel level, int effectId, al position) {
		this.level = level;
		this.effectId = effectId;
		this.position = position;
	}

	@Override
	public void run() {
		FixedParticleEffectPool$PooledEffect e = level.config.obtainEffect(effectId);
		e.a(position.g, position.h);
		e.b();
		level.particleEffects.add(e);
	}
}
