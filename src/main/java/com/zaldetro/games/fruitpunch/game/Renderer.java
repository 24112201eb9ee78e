package com.zaldetro.games.fruitpunch.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

/**
 * Interface for rendering primitives.
 *
 */
public interface Renderer extends Disposable {
	/**
	 * Performs a RenderManager#reset.
	 */
	void flush();
	/**
	 * Draws a mesh.
	 *  
	 * @param mesh
	 *            The mesh to render.
	 * @param texture
	 *            The texture to apply to the image.
	 * @param x
	 *            The x pos.
	 * @param y
	 *            The y pos.
	 * @param scaleX
	 *            The scale along x.
	 * @param scaleY
	 *            The scale along y.
	 * @param degrees
	 *            The rotation.
	 * @param color
	 *            The tint.
	 */
	void drawMesh(Mesh mesh, Texture texture, float x, float y, float scaleX, float scaleY,
			float degrees, Color color);

	/**
	 * Draws the particles.
	 * @param effect The effect.
	 */
	void drawParticles(ParticleEffect effect);
	
	/**
	 * Draws a sprite.
	 * @param sprite The sprite.
	 */
	void drawSprite(Sprite sprite);

	/**
	 * Draws a region of a circle using the texture. 
	 * @param region The texture to use.
	 * @param x The origin.
	 * @param y The origin.
	 * @param width The width of the ellipse
	 * @param height The height of the ellipse
	 * @param arc0 The start angle.
	 * @param arc1 The end angle.
	 * @param color Color the circle
	 */
	void drawRegion(TextureRegion region, float x, float y, float width, float height,
			float arc0, float arc1, Color color);
	
	/**
	 * Sets the transform.
	 * @param transform
	 */
	void setTransform(Matrix4 transform);

	/**
	 * Draws the actor.
	 * @param actor
	 */
	void drawActor(Actor actor);

	/**
	 * Draws an horizontal gradient strip from the loop's point.
	 * @param loop The loop. The loop is assumed to be in segments from left to right.
	 * @param bottom The segments bottom y.
	 * @param topColor The top side color of the segment.
	 * @param bottomColor The bottom side color of the segment.
	 */
	void drawGradientStrip(Vector3[] loop, float bottom, Color topColor,
			Color bottomColor);

	/**
	 * Draws a textured path along the <code>loop</code>.
	 * @param loop The polygon.
	 * @param texture The texture.
	 * @param tint The tint.
	 */
	void drawTexturedPath(Vector3[] loop, TextureRegion texture,
			Color tint);
	
	/**
	 * Draws a textured path along the <code>loop</code>.
	 * @param loop The polygon.
	 * @param texture The texture.
	 * @param operator The float operator for adding/subtracting. 0 should subtract/add nothing.
	 * @param tint The tint.
	 */
	void drawTexturedPathOp(Vector3[] loop, TextureRegion texture, FloatOperator operator,
			Color tint);
	
	/**
	 * Gets the transform.
	 * @return The transform.
	 */
	Matrix4 getTransform();
	
}
