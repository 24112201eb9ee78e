/*
 * A scene2d group that owns a GameLevel session and draws it with a Renderer outside the sprite
 * batch. The constructor sizes the actor to the level config, stops the session and adds a
 * TouchCatcher child that receives the session. act advances the session each frame. setStage
 * scales the board uniformly to fit the stage and sets the clear color. dispose releases both the
 * renderer and the session.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.zaldetro.games.fruitpunch.game.Renderer;
import com.zaldetro.games.fruitpunch.game.level.GameLevel;

public class GameBoardActor extends Group implements Disposable {
	
	protected GameLevel session;
	private final Renderer renderer;
	
	public GameBoardActor(int level, int mode, Renderer renderer) {
		
		this.renderer = renderer;
		
		session = new GameLevel(level, mode);

		setWidth(session.getConfig().getWidth());
		setHeight(session.getConfig().getHeight());
		
		// The session is stopped as soon as it is created.
		session.stop();
		addActor(new TouchCatcher(session));
	}
	
	public GameLevel getSession() {
		return session;
	}
	@Override
	public void act(float delta) {
		// The session advances by the raw frame time from Gdx.graphics, not by the delta argument;
		// only the child actors receive delta.
		session.act(Gdx.graphics.getDeltaTime());
		
		super.act(delta);
	}
	
	@Override
	public void dispose() {
		renderer.dispose();
		session.dispose();
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		final Matrix4 transform = renderer.getTransform();
		
		// Combining the batch projection with the actor's own transform makes the session draw
		// with the same scale and position as the board.
		transform.set(batch.getProjectionMatrix());
		transform.mul(computeTransform());
		renderer.setTransform(transform);
		
		// The batch is ended before the renderer draws and begun again afterwards, so the two
		// never draw at the same time. This means draw must be called while the batch is active.
		batch.end();
		session.drawElements(renderer);
		renderer.flush();
		
		batch.begin();
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage == null) return;
		// The stage root takes the level's clear color with full alpha.
		getStage().getRoot().setColor(session.getConfig().clearColor.r, session.getConfig().clearColor.g, session.getConfig().clearColor.b, 1f);
		
		final float stageRatio = (float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();
		final float gameRatio = getWidth() / getHeight();
		
		// If the screen is narrower than the game, the board scales to the stage width; otherwise
		// it scales to the stage height, and both axes share that scale. For example, a screen
		// ratio of 0.5 against a game ratio of 0.75 takes the width branch.
		if (stageRatio < gameRatio) {
			setScaleX(stage.getWidth() / getWidth());
			setScaleY(getScaleX());
		} else {
			setScaleY(stage.getHeight() / getHeight());
			setScaleX(getScaleY());
		}

		// Scaling pivots on the bottom middle of the board, which stays on the bottom edge of the
		// stage.
		setOrigin(getWidth() / 2, 0);
		setPosition(stage.getWidth() / 2, 0);
	}
}
