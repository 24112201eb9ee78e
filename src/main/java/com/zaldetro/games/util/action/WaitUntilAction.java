package com.zaldetro.games.util.action;

import com.badlogic.gdx.scenes.scene2d.Action;

public class WaitUntilAction extends Action {
    private Condition condition;
    private boolean done = false;

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    /**
     * Needs a condition to be set before it is called.
     */
    public boolean isFinished() {
        return !condition.isSatisfied();
    }

    @Override
    public boolean act(float delta) {
        // Every condition of the game returns true for as long as it wants to keep running, so the
        // action ends on the first false.
        if (!done)
            done = isFinished();
        return done;
    }

    @Override
    public void reset() {
        super.reset();
        // The condition is dropped so a pooled action does not keep it.
        condition = null;
    }

    @Override
    public void restart() {
        // Clears the done flag so the action can be used again.
        done = false;
    }
}
