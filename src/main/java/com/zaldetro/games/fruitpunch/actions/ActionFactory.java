/*
 * Builds a scene2d Cell for a given Actor and Callback; DefaultActionRunner supplies the actors it
 * creates.
 */
package com.zaldetro.games.fruitpunch.actions;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zaldetro.games.fruitpunch.core.view.Callback;

public interface ActionFactory {
    Cell createAction(Actor targetActor, Callback callback);
}
