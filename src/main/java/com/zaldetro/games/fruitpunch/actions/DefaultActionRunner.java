/*
 * Builds a TutorialOverlay from the steps, or a PromptDialog from the graphic name, using the skin
 * and runnable, then hands it with the callback to the factory; the Cell the factory returns is
 * not kept.
 */
package com.zaldetro.games.fruitpunch.actions;

import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.core.view.Callback;
import com.zaldetro.games.fruitpunch.core.view.unlock.PromptDialog;
import com.zaldetro.games.fruitpunch.tutorial.TutorialOverlay;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;

public class DefaultActionRunner implements ActionRunner {

    @Override
    public void runArrayAction(ActionFactory actionFactory, DarkSkin skin, Runnable run, Array steps, Callback callback) {
        TutorialOverlay w = new TutorialOverlay(skin, run, steps);
        actionFactory.createAction(w, callback);
    }

    @Override
    public void runStringAction(ActionFactory actionFactory, DarkSkin skin, Runnable run, String gfxName, Callback callback) {
        PromptDialog w = new PromptDialog(skin, run, gfxName);
        actionFactory.createAction(w, callback);
    }

    @Override
    public void runUnless(String id, Runnable r, boolean inverse) {
        if (!inverse) {
            r.run();
        }
    }
}
