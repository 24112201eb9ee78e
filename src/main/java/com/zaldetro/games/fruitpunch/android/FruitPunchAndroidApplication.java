/*
 * Application object that sets up the Scoreloop manager singleton in onCreate, before
 * super.onCreate and so before any activity calls get(). It then makes two calls to the manager's
 * a, the second registering this object, and destroys the singleton on termination.
 */
package com.zaldetro.games.fruitpunch.android;

import android.app.Application;
import android.app.Dialog;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class FruitPunchAndroidApplication extends Application implements com.scoreloop.client.android.ui.a_2 {

    private Dialog progressDialog = null;

    @Override
    public boolean a () {
        return false;
    }

    @Override
    public void onCreate () {
        ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");

        ScoreloopManagerSingleton.get().a(false);
        
        ScoreloopManagerSingleton.get().a(this);

        super.onCreate();
    }

    @Override
    public void onTerminate () {
        super.onTerminate();

        ScoreloopManagerSingleton.destroy();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

}
