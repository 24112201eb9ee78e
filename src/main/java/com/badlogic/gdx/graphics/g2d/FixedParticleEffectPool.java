package com.badlogic.gdx.graphics.g2d;

/**
 * The game's particle pool: a ParticleEffectPool that outlives one level's atlas and can be bound
 * to the images of the next one.
 */
public class FixedParticleEffectPool extends ParticleEffectPool {
	private final ParticleEffect effect;

	public FixedParticleEffectPool(ParticleEffect effect, int initialCapacity, int max) {
		super(effect, initialCapacity, max);
		// Same instance the superclass copies from, so loading images into it changes what newly
		// made pooled effects start with.
		this.effect = effect;
	}

	/**
	 * Takes the emitter images from the given atlas; pooled copies made with the old images are
	 * dropped.
	 */
	public void loadImages(TextureAtlas atlas) {
		effect.loadEmitterImages(atlas);
		// Images go in first so later copies get the new atlas; clear then drops the free copies
		// built with the old images.
		clear();
	}
}
