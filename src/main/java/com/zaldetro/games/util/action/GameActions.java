/*
 * Adds factories to scene2d's Actions: body changes are wrapped as runnables so they happen when
 * the action runs within a sequence, while color, progress and wait actions are taken from the
 * action pool and configured. finishActions forces an actor's pending actions to end at once.
 */
package com.zaldetro.games.util.action;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class GameActions extends Actions {

    public static RunnableAction setGravityScale(Body body, float gravityScale) {
        return run(new SetGravityScaleRunnable(body, gravityScale));
    }

    public static RunnableAction setCollisionFilter(Body body, int categoryBits, int maskBits, int groupIndex) {
        return run(new BodyFilterRunnable(body, categoryBits, maskBits, groupIndex));
    }

    public static RunnableAction setBodyType(Body body, BodyType type) {
        return run(new SetBodyTypeRunnable(body, type));
    }

    public static ColorTransitionAction fadeAlpha(float a, float duration) {
        return fadeAlpha(a, duration, null);
    }

    public static ColorTransitionAction fadeAlpha(float a, float duration, Interpolation interpolation) {
        ColorTransitionAction action = action(ColorTransitionAction.class);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        // A null interpolation leaves TemporalAction progress linear. The alpha must be set before
        // the action is added to an actor, because ColorTransitionAction.setActor copies the
        // actor's color at that point and swaps in this alpha, so only alpha changes.
        action.setTargetAlpha(a);

        return action;
    }

    public static ColorTransitionAction tint(Color color, float duration) {
        return tint(color, duration, null);
    }

    public static ColorTransitionAction tint(Color color, float duration, Interpolation interpolation) {
        ColorTransitionAction action = action(ColorTransitionAction.class);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        action.setTargetColor(color);

        return action;
    }

    public static ProgressAction progress(ProgressTarget target, float duration) {
        return progress(target, duration, null);
    }

    public static ProgressAction progress(ProgressTarget target, float duration, Interpolation interpolation) {
        ProgressAction action = action(ProgressAction.class);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        action.setTarget(target);

        return action;
    }

    public static WaitUntilAction waitUntil(Condition condition) {
        WaitUntilAction a = action(WaitUntilAction.class);
        a.setCondition(condition);

        return a;
    }

    /**
     * Only TemporalActions are run to completion; any other action, such as a runnable or a wait,
     * is dropped without running.
     */
    public static void finishActions(Actor actor) {
        for (int i=actor.getActions().size - 1; i>=0; i--) {
            Action action = actor.getActions().get(i);
            if (action instanceof TemporalAction) {
                TemporalAction ta = (TemporalAction) action;
                // Acting for exactly the remaining time makes the action complete, so update gets
                // percent 1 and end runs.
                ta.act(ta.getDuration() - ta.getTime());
            }
            // In scene2d, detaching with null also returns a pooled action to its pool.
            actor.getActions().get(i).setActor(null);
        }

        actor.getActions().clear();
    }
}
