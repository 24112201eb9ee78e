/*
 * Gives an element a particle effect that plays when it explodes and delays the actor's removal
 * until the effect ends. init picks the pool for the "effect" param from a map shared by all
 * instances, loading the file on first use; explodeEffect takes an effect, hides and breaks the
 * element and makes its body static; act advances the effect and, when complete, frees it and
 * removes the actor.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.FixedParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.Renderer;
import com.zaldetro.games.util.gdx.asset.AtlasRegions;
import com.zaldetro.games.geometry.SpriteSheet;
import com.zaldetro.games.util.action.GameActions;

public abstract class PolygonElementWithEffect extends PolygonElement {
	/**
	 * Static, so each effect name is loaded once and its pool is shared by every element using it.
	 */
	private static ObjectMap effectPools = (new ObjectMap());
	private FixedParticleEffectPool pool;
	private String effectName;
	private FixedParticleEffectPool.PooledEffect activeEffect = null;

	
	private void positionEffect() {
		Vector2 position = this.getBody().getPosition();
		activeEffect.setPosition(position.x, position.y);
	}
	
	@Override
	public void init(World world, AtlasRegions loader, 
			TextureRegion[] regions, SpriteSheet sprites, 
			float width, float height, Vector2 offset, ObjectMap params) {
		
		super.init(world, loader, regions, sprites, width, height, offset, params);
		effectName = (String) params.get("effect");
		
		// A reused pool reloads its images with the loader passed to this init.
		if (effectPools.containsKey(effectName)) {
			pool = (FixedParticleEffectPool) effectPools.get(effectName);
			pool.loadImages(loader);
		} else {
			ParticleEffect effect = new ParticleEffect();
			effect.load(Gdx.files.internal("gfx/" + effectName), loader);

			pool = new FixedParticleEffectPool(effect, 1, 5);
			effectPools.put(effectName, pool);
		}
	}
	
	@Override
	public void render(Renderer renderer) {
		super.render(renderer);
		if (this.activeEffect != null) {
			renderer.drawParticles(activeEffect);
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);

		if (this.activeEffect != null) {
			this.activeEffect.update(delta);
			if (this.activeEffect.isComplete()) {
				this.activeEffect.free();
				this.activeEffect = null;
				this.remove();
			}
		}
	}
	
	@Override
	public void dispose() {
		if (this.activeEffect != null) this.activeEffect.free();
		super.dispose();
	}
	
	@Override
	public void reset() {
		super.reset();
		// Undoes the fade-out from explodeEffect so a pooled element is visible again.
		this.addAction(GameActions.fadeIn(0.0f));
		this.activeEffect = null;
	}
	
	// OVERRIDABLE
	protected void explodeEffect() {
		// A body at the origin gets no effect, and then act's free-and-remove step does not run.
		if (this.getBody().getPosition().len() > 0) {
			this.activeEffect = this.pool.obtain();
			this.positionEffect();
		}
		
		this.addAction(GameActions.fadeOut(0.01f));
		this.requestBreak();
		this.addAction(GameActions.setBodyType(
				this.getBody(), BodyDef.BodyType.StaticBody));
		// Wrapped in forever so the filter is reapplied each time the action runs, not set once.
		this.addAction(GameActions.forever(GameActions.setCollisionFilter(
				this.getBody(), 1, 0, 0)));
	}
}
