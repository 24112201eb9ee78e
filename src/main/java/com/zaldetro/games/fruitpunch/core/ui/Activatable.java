/*
 * Hooks GameApp calls when a screen becomes or stops being current.
 */
package com.zaldetro.games.fruitpunch.core.ui;

public interface Activatable {
    void activate();

    void deactivate();
}
