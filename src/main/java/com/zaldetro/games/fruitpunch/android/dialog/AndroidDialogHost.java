/*
 * Android side of the game's action runner: each overridden action is wrapped in a small launcher
 * Runnable and posted to the activity's UI thread. There the launcher builds and shows a tutorial,
 * shop or ok/cancel dialog. The launchers reach the activity through this host.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import android.app.Activity;

import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.core.view.Callback;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;
import com.zaldetro.games.fruitpunch.actions.ActionFactory;
import com.zaldetro.games.fruitpunch.actions.DefaultActionRunner;

public class AndroidDialogHost extends DefaultActionRunner {

    /**
     * Activity whose UI thread runs every launcher and which owns each dialog built here.
     */
    protected final Activity activity;

    public AndroidDialogHost(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void runArrayAction(ActionFactory actionFactory, DarkSkin inGameUISkin,
                               Runnable onThreadFinished, Array parameters, Callback callback) {
        activity.runOnUiThread(new TutorialDialogLauncher(this, parameters, onThreadFinished, callback));
    }

    @Override
    public void runStringAction(ActionFactory actionFactory, DarkSkin inGameUISkin, Runnable
            onThreadFinished, String parameter, Callback callback) {
        activity.runOnUiThread(new ShopDialogLauncher(this, parameter, onThreadFinished, callback));
    }

    @Override
    public void runUnless(String message, Runnable onConfirm, boolean showAgain) {
        activity.runOnUiThread(new OkCancelDialogLauncher(this, message, onConfirm,
                showAgain));
    }

}
