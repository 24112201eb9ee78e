/*
 * UI-thread step that builds a TutorialDialog from the string array and the finish action, then
 * shows it.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.core.view.Callback;

class TutorialDialogLauncher implements Runnable {
    final AndroidDialogHost host;
    private final Array parameters;
    private final Runnable onThreadFinished;
    private final Callback callback;

    TutorialDialogLauncher(AndroidDialogHost host, Array parameters, Runnable onThreadFinished, Callback callback) {
        this.host = host;
        this.parameters = parameters;
        this.onThreadFinished = onThreadFinished;
        this.callback = callback;
    }

    @Override
    public void run() {
        TutorialDialog dialog = new TutorialDialog(host.activity,
                parameters, onThreadFinished, callback);
        // Showing triggers onCreate, which looks up the switcher, texts and images before it calls
        // presenter.start.
        dialog.show();
    }
}
