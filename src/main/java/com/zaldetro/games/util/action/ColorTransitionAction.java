package com.zaldetro.games.util.action;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Action that gradually transitions an actor's color from what it is when the action begins to a specific color.
 * Works similarly to an alpha action.
 */
public class ColorTransitionAction extends TemporalAction {
    protected final Color targetColor = new Color();
    protected final Color startColor = new Color();
    protected final Color currentColor = new Color();
    protected final float[] deltas = new float[4];
    /**
     * Any value other than -1 means the alpha-only mode is used.
     */
    protected float targetAlpha = -1; // -1 means no alpha-only transition; otherwise overrides the target color.

    /**
     * Set an explicit alpha to transition to, without affecting the R,G,B channels.
     */
    public void setTargetAlpha(float a) {
        this.targetAlpha = a;
    }

    /**
     * Set the color that the actor should be transitioned to.
     */
    public void setTargetColor(Color color) {
        targetColor.set(color);
    }

    @Override
    protected void begin() {
        super.begin();

        // The start color is read from the actor when the action begins, so it picks up changes
        // made after the action was created.
        startColor.set(getActor().getColor());
        deltas[0] = targetColor.r - startColor.r;
        deltas[1] = targetColor.g - startColor.g;
        deltas[2] = targetColor.b - startColor.b;
        deltas[3] = targetColor.a - startColor.a;
    }

    @Override
    public void reset() {
        super.reset();
        // The action goes back to its default state so a pooled instance can be used again.
        startColor.set(Color.BLACK);
        targetColor.set(Color.BLACK);
        targetAlpha = -1;
    }

    @Override
    public void setActor(Actor actor) {
        // In alpha mode the target copies the actor's current color and only the alpha is
        // replaced, so red, green and blue stay the same.
        if (actor != null && targetAlpha != -1) {
            targetColor.set(actor.getColor());
            targetColor.a = targetAlpha;
        }
        // This is also called with null when the action is detached. The target color is left as
        // it is in that case.
        super.setActor(actor);
    }

    @Override
    protected void update(float percent) {
        currentColor.r = (startColor.r + (deltas[0] * percent));
        currentColor.g = (startColor.g + (deltas[1] * percent));
        currentColor.b = (startColor.b + (deltas[2] * percent));
        currentColor.a = (startColor.a + (deltas[3] * percent));
        getActor().setColor(currentColor);
    }
}
