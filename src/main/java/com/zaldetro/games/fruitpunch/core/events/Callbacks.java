package com.zaldetro.games.fruitpunch.core.events;

import com.badlogic.gdx.utils.Array;

/**
 * Listener for game-state events; every method must be implemented, so classes that only care
 * about some events still need bodies for the rest.
 */
public interface Callbacks {

    void onIndexChanged(int index);

    void onRangeChanged(int current, int target);

    void onMessage(String... args);

    boolean onItems(Array items);

    void onStart();

    void onStop(int result);

    void onReset();

    void onPause();

    void onResume();
}
