/*
 * Keeps the user's unlock keys in step with a JSON list stored in the Scoreloop user context under
 * "unlockKeys2". The constructor starts a load at once. Any response makes the state Online; any
 * failure makes it Offline and schedules a reload 20 seconds later on the handler. mergeUnlockKeys
 * works only while Online and merges in both directions, its changes are submitted through
 * ContextUpdateRunnable on the UI thread, and flushContext submits once more on shutdown.
 */
package com.zaldetro.games.fruitpunch.android;

import android.app.Activity;
import android.os.Handler;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.JsonReader;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.UserController;
import com.zaldetro.games.fruitpunch.catalog.StringTable;
import com.zaldetro.games.fruitpunch.save.SaveData;

import java.util.Map;

public class UserContextSync implements RequestControllerObserver {

    private final String unlockKey = "unlockKeys2";
    /**
     * Created on the constructing thread, so retries run on that thread's Looper.
     */
    private final Handler handler = new Handler();

    private ContextState state = ContextState.Offline;
    private Activity activity;
    private UserController userController;

    public UserContextSync(Activity activity) {
        this.activity = activity;
        this.userController = new UserController(this);

        loadContext();
    }

    private void onContextLoaded () {
    }

    @Override
    public void requestControllerDidFail (final RequestController pController, final Exception pException) {
        state = ContextState.Offline;

        handler.postDelayed(new ContextRetryRunnable(this), 20000);
    }

    @Override
    public void requestControllerDidReceiveResponse (final RequestController pController) {
        // onContextLoaded is reached only when a response ends a load; a submit response just
        // marks the state Online.
        if (state == ContextState.LoadingContext) {
            onContextLoaded();
        }

        state = ContextState.Online;
    }

    protected void loadContext () {
        state = ContextState.LoadingContext;
        userController.loadUserContext();
    }

    /**
     * Example: with keys ["x"] and a stored list ["t"], the translation of "x" is added to the
     * list if missing. Then the lookup of every list entry, the new one included, is added to keys
     * if missing, so keys is changed in place. A missing or unparsable stored value counts as an
     * empty list. Returns true whenever online, whether or not anything changed.
     */
    public boolean mergeUnlockKeys (Array keys) {
        if (!isOnline()) {
            return false;
        }

        Map<String, Object> context = userController.getUser().getContext();
        String jsonKeys = (String) context.get(unlockKey);
        Array jsonList;
        try {
            jsonList = (Array) ValueUtil.toTree(new JsonReader().parse(jsonKeys));
        } catch (Exception e) {
            jsonList = new Array();
        }
        boolean changeJson = false;
        for (int i = 0; i < keys.size; i++) {
            String translation = StringTable.getInstance().translate((String) keys.get(i));
            // contains with identity false compares by equals, so equal strings count as
            // duplicates in both loops.
            if (!jsonList.contains(translation, false)) {
                jsonList.add(translation);
                changeJson = true;
            }
        }
        boolean addProducts = false;
        for (int j = 0; j < jsonList.size; j++) {
            String productID = StringTable.getInstance().lookup((String) jsonList.get(j));
            if (!keys.contains(productID, false)) {
                keys.add(productID);
                addProducts = true;
            }
        }
        // Saves only when keys grew, and posts a submit only when the stored list grew.
        if (addProducts)
            SaveData.getInstance().save();
        if (changeJson) {
            context.put(unlockKey, ValueUtil.toJsonValue(jsonList).toJson(JsonWriter.OutputType.json));
            activity.runOnUiThread(new ContextUpdateRunnable(this));
        }
        return true;
    }

    protected boolean submitOrLoadContext() {
        boolean submit = false;
        // From Offline this reloads the context and returns false; from any other state,
        // LoadingContext included, it submits and returns true.
        if (state == ContextState.Offline) {
            loadContext();
        } else {
            state = ContextState.SubmittingContext;
            userController.submitUserContext();
            submit = true;
        }
        return submit;
    }

    public void flushContext () {
        // Passing null removes every pending retry and message before the final submit.
        handler.removeCallbacksAndMessages(null);
        userController.submitUserContext();
    }

    /**
     * Only Online counts, so while a load or submit is in flight mergeUnlockKeys returns false.
     */
    public boolean isOnline() {
        return state == ContextState.Online;
    }
}
