/*
 * Implements Renderer by drawing through one shared RenderManager. Sprites, particles and actors
 * go to the SpriteBatch behind its sprite renderer, while arcs, gradient strips and textured paths
 * are sent as GL_TRIANGLES vertices through its immediate-mode renderer. Meshes are drawn with a
 * shader compiled on first use, after the manager is deactivated. setTransform and getTransform
 * pass straight through to the manager's projection, which drawMesh also uses as its base matrix.
 * flush resets the manager, and dispose releases it together with the mesh shader.
 */
package com.zaldetro.games.fruitpunch.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zaldetro.games.fruitpunch.game.render.ImmediateModeWrapper;
import com.zaldetro.games.fruitpunch.game.render.RenderManager;

/**
 * Utility class for rendering common primitives.
 * 
 */
public class GameRenderer implements Renderer {
	/**
	 * Shared add/subtract operator that drawTexturedPath passes to drawTexturedPathOp, which puts
	 * the top edge of the band at y + half and the bottom edge at y - half.
	 */
	private static final BaseFloatOperator defaultOperator = new DefaultFloatOperator();
	
	Box2DDebugRenderer debugRenderer;
	BitmapFont font = null;
	
	
	/**
	 * Holds the projection, the current texture and the sprite and immediate renderers; every draw
	 * method in this class goes through it.
	 */
	RenderManager context = new RenderManager();

	/**
	 * Passes texture coordinates through and places each vertex by u_projTrans, which drawMesh
	 * sets to the projection combined with the mesh's own translate, rotate and scale.
	 */
	private static final String MESH_VERTEX_SHADER = "attribute vec4 a_position;\nattribute vec2 a_texCoord0;\n"
			+ "uniform mat4 u_projTrans;\nvarying vec2 v_texCoords;\n"
			+ "void main() {\n  v_texCoords = a_texCoord0;\n  gl_Position = u_projTrans * a_position;\n}\n";
	/**
	 * Multiplies the texture sample by the u_color tint; the precision line only takes effect
	 * under GL ES.
	 */
	private static final String MESH_FRAGMENT_SHADER = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
			+ "uniform sampler2D u_texture;\nuniform vec4 u_color;\nvarying vec2 v_texCoords;\n"
			+ "void main() {\n  gl_FragColor = u_color * texture2D(u_texture, v_texCoords);\n}\n";
	/**
	 * Compiled on the first drawMesh call rather than at construction, so it can still be null
	 * when dispose runs.
	 */
	private ShaderProgram meshShader;
	/**
	 * Reused for every mesh, so setting it from the projection leaves the manager's own projection
	 * matrix unchanged.
	 */
	private final Matrix4 meshTransform = new Matrix4();

	/**
	 * Maps an angle to UV coords.
	 * @param angle The angle to map.
	 * @param vector The resulting UV coord.
	 * @return <code>vector</code>
	 */
	private static Vector2 angleToUv(float angle, Vector2 vector) {
		// Projects the direction onto the square [-1,1] by dividing by the larger of |cos| and
		// |sin|, then maps it into [0,1]. For 0 degrees, (1,0) stays (1,0) and becomes (1,0.5).
		// For 45 degrees, (0.707,0.707) scales to (1,1) and stays (1,1), a corner of the region.
		// The given vector is overwritten and returned.
		vector.set(MathUtils.cosDeg(angle), MathUtils.sinDeg(angle));
		float absx = Math.abs(vector.x);
		float absy = Math.abs(vector.y);
		if ( absx > absy ) 
		vector.scl(1 / absx);
		else
			vector.scl(1 / absy);
		return vector.set(vector.x / 2 + 0.5f, vector.y / 2 + 0.5f);
	}
	
	/**
	 * Maps (u,v) in [0,1] into the region's own texture rectangle. The same (u,v) is mapped into
	 * the box with lower-left corner (x,y) and size width by height, so u = v = 0.5 lands on the
	 * box centre. Each call emits one whole vertex in the order texCoord, color, vertex.
	 */
	private static void addVertex(ImmediateModeWrapper renderer, TextureRegion refCircle,float x,float y, float width, float height, float u, float v, Color color) {
		((ImmediateModeRenderer) renderer.getTarget()).texCoord(refCircle.getU()+(refCircle.getU2()-refCircle.getU())*u, refCircle.getV()+(refCircle.getV2()-refCircle.getV())*v);
		((ImmediateModeRenderer) renderer.getTarget()).color(color.r, color.g, color.b, color.a);
		((ImmediateModeRenderer) renderer.getTarget()).vertex(u * width + x, v * height + y, 0);
	}
	
	@Override
	public void flush() {
		context.reset();
	}
	
	@Override
	public void drawMesh(Mesh mesh, Texture texture, float x, float y, float scaleX, float scaleY, float degrees, Color color) {
		// Ends the manager's current rendering so that its pending draws go out before this
		// separate shader is bound.
		context.deactivate();
		if (meshShader == null) {
			meshShader = new ShaderProgram(MESH_VERTEX_SHADER, MESH_FRAGMENT_SHADER);
		}
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glEnable(GL20.GL_BLEND);

		// The texture goes to the manager, and the sampler set below reads texture unit 0.
		context.setTexture(texture);

		// The translate, rotate and scale stay local to this mesh.
		meshTransform.set(context.getProjection()).translate(x, y, 0).rotate(0, 0, 1, degrees).scale(scaleX, scaleY, 1);
		meshShader.bind();
		meshShader.setUniformMatrix("u_projTrans", meshTransform);
		meshShader.setUniformf("u_color", color);
		meshShader.setUniformi("u_texture", 0);
		mesh.render(meshShader, GL20.GL_TRIANGLES);

		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	@Override
	public void drawParticles(ParticleEffect effect) {
		// The sprite renderer's target must be a SpriteBatch or this cast throws; drawSprite and
		// drawActor have the same requirement.
		effect.draw((SpriteBatch) context.getSpriteRenderer().getTarget());
	}
	
	@Override
	public void drawSprite(Sprite sprite) {
		sprite.draw((SpriteBatch) context.getSpriteRenderer().getTarget()); 
	}

	/* (non-Javadoc)
	 * @see com.zaldetro.games.fruitpunch.game.Renderer#drawRegion(com.badlogic.gdx.graphics.g2d.TextureRegion, float, float, float, float, float, float, com.badlogic.gdx.graphics.Color)
	 */
	@Override
	public void drawRegion(TextureRegion region, float x, float y, float width, float height,
			float arc0, float arc1, Color color) {
		// Fills the arc from arc0 to arc1 degrees as a fan of triangles around the box centre,
		// each with its outer vertices on the border of the texture region.
		ImmediateModeWrapper renderer = context.getImmediateRenderer();
		
		renderer.setPrimitiveType(GL20.GL_TRIANGLES);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		//Get the texture to the circle render.
		renderer.setState(true, true);
		context.setTexture(region.getTexture());
		
			
		//Must transform the angle.
		Vector2 uv = new Vector2();
		angleToUv(arc0, uv);
		
		// The next boundary of the form 45 + 90k at or above arc0, where the square's corners lie,
		// so no triangle spans a corner. For arc0 = 10, ceil(-35/90) = 0 gives 45; for arc0 = 50,
		// ceil(5/90) = 1 gives 135.
		float arcEnd = (float)(Math.ceil((arc0 - 45f)/90f)*90)+45f;
		
		// Example with arc0 = 10 and arc1 = 100: the first pass draws 10 to 45 and arcEnd becomes
		// 135. The second pass draws 45 to 100 and breaks. The 360 bound ends the loop once arc0
		// has passed a full turn.
		while (arc0 <= 360) {
			//Draw one circle section of at most a quadrant as a single triangle.
			addVertex(renderer, region, x, y, width, height, 0.5f, 0.5f, color);
			addVertex(renderer, region, x, y, width, height, uv.x, uv.y,  color);
			
			//Stop at the end angle or at the next quadrant boundary.
			if (arc1 < arcEnd) {
				arc0 = arc1;
			} else
				arc0 = arcEnd;
			
			angleToUv(arc0, uv);
			addVertex(renderer, region, x, y, width, height, uv.x, uv.y,  color);
			
			if (arc1 < arcEnd) //then its done with the loop
				break;
			
			arcEnd += 90f;
		}
	}

	@Override
	public void setTransform(Matrix4 transform) {
		context.setProjection(transform);
	}

	@Override
	public void drawActor(Actor actor) {
		actor.draw(((SpriteBatch) context.getSpriteRenderer().getTarget()), 1f);
	}

	/* (non-Javadoc)
	 * @see com.zaldetro.games.fruitpunch.game.Renderer#drawGradientStrip(com.badlogic.gdx.math.Vector3[], float, com.badlogic.gdx.graphics.Color, com.badlogic.gdx.graphics.Color)
	 */
	@Override
	public void drawGradientStrip(Vector3[] loop, float bottom, Color from, Color to) {
		// Each pair of neighbouring points gives a quad from the segment down to y = bottom, split
		// into two triangles. The top vertices take from and the bottom vertices take to, so the
		// colour blends vertically. With fewer than two points nothing is emitted.
		ImmediateModeWrapper renderer = context.getImmediateRenderer();
		
		renderer.setPrimitiveType(GL20.GL_TRIANGLES);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		// No texture is set here, unlike the textured draws, which pass true first and then set
		// the region's texture.
		renderer.setState(false, true);

		for (int i = 0 ; i < loop.length - 1; i++) {
			Vector3 p0, p1;
			p0 = loop[i];
			p1 = loop[i+1];
			
			//Draw the top triangle.
			((ImmediateModeRenderer) renderer.getTarget()).color(from.r, from.g, from.b, from.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p0.x, p0.y, 0f);
			((ImmediateModeRenderer) renderer.getTarget()).color(from.r, from.g, from.b, from.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p1.x, p1.y, 0f);
			((ImmediateModeRenderer) renderer.getTarget()).color(to.r, to.g, to.b, to.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p0.x, bottom, 0f);

			//Then draw the bottom one.
			((ImmediateModeRenderer) renderer.getTarget()).color(from.r, from.g, from.b, from.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p1.x, p1.y, 0f);
			((ImmediateModeRenderer) renderer.getTarget()).color(to.r, to.g, to.b, to.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p1.x, bottom, 0f);
			((ImmediateModeRenderer) renderer.getTarget()).color(to.r, to.g, to.b, to.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p0.x, bottom, 0f);
		}
	}

	/**
	 * Draws a textured path along the <code>loop</code>.
	 * @param loop The polygon.
	 * @param region The texture region.
	 * @param color The color of the path.
	 */
	@Override
	public void drawTexturedPath(Vector3[] loop, TextureRegion region, Color color) {
		// Uses defaultOperator, so the band is centred on each point's y.
		drawTexturedPathOp(loop, region, defaultOperator, color);
	}
	
	/**
	 * Draws a textured path along the <code>loop</code>.
	 * @param loop The polygon.
	 * @param region The texture region.
	 * @param op The float operator for adding/subtracting.
	 * @param color The color of the path.
	 */
	@Override
	public void drawTexturedPathOp(Vector3[] loop, TextureRegion region, FloatOperator op, Color color) {
		//Half the path thickness: the horizontal length of the loop from first
		//point to the last, scaled by the region's aspect ratio.
		float half = Math.abs((loop[loop.length-1].x-loop[0].x));
		// Example: with first and last x at 0 and 10 and a region 64 wide by 32 tall, 10 * 32/64 =
		// 5, halved to 2.5. An empty loop throws on loop[loop.length-1].
		half *= (float)region.getRegionHeight() / region.getRegionWidth();
		half /= 2;
		
		//Spread the region's u range evenly over the segments.
		float uDelta = (region.getU2()-region.getU()) / (loop.length - 1);
		
		
		ImmediateModeWrapper renderer = context.getImmediateRenderer();
		
		renderer.setPrimitiveType(GL20.GL_TRIANGLES);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		renderer.setState(true, true);
		
		context.setTexture(region.getTexture());
		
		// Segment i spans u from U + i*uDelta to U + (i+1)*uDelta, so three points with U from 0
		// to 1 give 0 to 0.5 and 0.5 to 1. Vertices placed with op.add use V and those placed with
		// op.subtract use V2, so the operator decides which side of the path gets which texture
		// edge. With one point uDelta divides by zero, but the loop does not run.
		for (int i = 0 ; i < loop.length - 1; i++) {
			Vector3 p0, p1;
			p0 = loop[i];
			p1 = loop[i+1];
			
			//Draw the top triangle.
			((ImmediateModeRenderer) renderer.getTarget()).texCoord(region.getU()+i*uDelta, region.getV());
			((ImmediateModeRenderer) renderer.getTarget()).color(color.r, color.g, color.b, color.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p0.x, op.add(p0.y, half), 0);
			((ImmediateModeRenderer) renderer.getTarget()).texCoord(region.getU()+(i + 1)*uDelta, region.getV());
			((ImmediateModeRenderer) renderer.getTarget()).color(color.r, color.g, color.b, color.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p1.x, op.add(p1.y, half), 0f);
			((ImmediateModeRenderer) renderer.getTarget()).texCoord(region.getU()+i*uDelta, region.getV2());
			((ImmediateModeRenderer) renderer.getTarget()).color(color.r, color.g, color.b, color.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p0.x, op.subtract(p0.y, half), 0f);

			//Then draw the bottom one.
			((ImmediateModeRenderer) renderer.getTarget()).texCoord(region.getU()+(i + 1)*uDelta, region.getV());
			((ImmediateModeRenderer) renderer.getTarget()).color(color.r, color.g, color.b, color.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p1.x, op.add(p1.y, half), 0f);
			((ImmediateModeRenderer) renderer.getTarget()).texCoord(region.getU()+(i + 1)*uDelta, region.getV2());
			((ImmediateModeRenderer) renderer.getTarget()).color(color.r, color.g, color.b, color.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p1.x, op.subtract(p1.y, half), 0f);
			((ImmediateModeRenderer) renderer.getTarget()).texCoord(region.getU()+i*uDelta, region.getV2());
			((ImmediateModeRenderer) renderer.getTarget()).color(color.r, color.g, color.b, color.a);
			((ImmediateModeRenderer) renderer.getTarget()).vertex(p0.x, op.subtract(p0.y, half), 0f);
		}
	}

	@Override
	public Matrix4 getTransform() {
		return context.getProjection();
	}

	@Override
	public void dispose() {
		// meshShader exists only after drawMesh has run, hence the null check.
		context.dispose();
		if (meshShader != null)
			meshShader.dispose();
		if (debugRenderer != null)
			debugRenderer.dispose();
	}
}
