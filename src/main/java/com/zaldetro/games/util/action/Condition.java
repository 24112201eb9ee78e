/*
 * Polled by WaitUntilAction, which finishes once this returns false.
 */
package com.zaldetro.games.util.action;

public interface Condition {
    public boolean isSatisfied();
}
