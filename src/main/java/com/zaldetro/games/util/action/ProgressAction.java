/*
 * Forwards each interpolated percent to its ProgressTarget and calls onFinish when the duration
 * ends; reset clears the target, so each reuse needs setTarget.
 */
package com.zaldetro.games.util.action;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class ProgressAction extends TemporalAction {
    private ProgressTarget target;

    public void setTarget(ProgressTarget target) {
        this.target = target;
    }

    @Override
    protected void end() {
        target.onFinish();
    }

    @Override
    public void reset() {
        super.reset();
        target = null;
    }

    @Override
    protected void update(float percent) {
        target.onProgress(percent);
    }

}
