/*
 * Abstracts three UI operations: showing an overlay built from an Array of steps, showing a prompt
 * built from a graphic name (each handed to an ActionFactory with a Callback), and conditionally
 * running a Runnable.
 */
package com.zaldetro.games.fruitpunch.actions;

import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.core.view.Callback;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;

public interface ActionRunner {
    void runArrayAction(ActionFactory actionFactory, DarkSkin skin, Runnable run, Array steps, Callback callback);
    void runStringAction(ActionFactory actionFactory, DarkSkin skin, Runnable run, String gfxName, Callback callback);
    void runUnless(String option, Runnable run, boolean invert);
}
