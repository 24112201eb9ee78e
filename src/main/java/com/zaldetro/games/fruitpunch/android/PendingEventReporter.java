/*
 * Keeps a point award alive across failures and restarts. Each reporter passes the amount and
 * itself to i.a().a. It also stores the value, name and date in the save data under a key derived
 * from those three fields. A currency result removes that entry, and an error posts a
 * ResendAwardRunnable after 20 seconds on the shared handler. flushPending, run at startup, builds
 * a fresh reporter for each stored entry whose key still matches.
 */
package com.zaldetro.games.fruitpunch.android;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.badlogic.gdx.utils.OrderedMap;
import com.tapjoy.h;
import com.tapjoy.i;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

class PendingEventReporter implements h {

    private final OrderedMap values = new OrderedMap();
    private final String hash;
    private final Activity activity;
    protected final int amount;
    private final Handler handler;

    public PendingEventReporter(final Activity activity, final int amount, final String name, final String date, Handler handler) {
        this.handler = handler;
        this.activity = activity;
        this.amount = amount;
        // Stored as a float, so the key text uses its float form: an amount of 1000 contributes
        // "1000.0".
        this.values.put("value", (float)amount);
        this.values.put("name", name);
        this.values.put("DATE", date);
        // The key is the decimal hashCode of value, name and date joined: 1000.0, "x" and "123"
        // hash the string "1000.0x123".
        this.hash = computeHash(this.values);
        i.a().a(amount, this);
        SaveData.getInstance().putPending(hash, values);
    }

    private static String computeHash(final OrderedMap values) {
        // Reads the fields back from the map, so a key rebuilt from loaded save data is compared
        // on the same text.
        return Integer.toString(new StringBuilder(values.get("value").toString()).
            append(values.get("name")).append(values.get("DATE")).toString().hashCode());
    }

    // Re-sends every stored award whose key still matches its values; an entry that does not match
    // is dropped, a re-sent one stays until its award succeeds
    protected static boolean flushPending(Handler handler) {
        final OrderedMap pending = SaveData.getInstance().getPending();
        if (pending.size >= 1) {
            // Loops over a copy of the keys, so entries removed inside the loop do not disturb the
            // iteration.
            for (final String hash : (Iterable<String>) pending.keys().toArray()) {
                final OrderedMap values = (OrderedMap) pending.get(hash);
                if (matchesHash(hash, values)){
                    // A value that is zero or cannot be read as an int yields 0, so no reporter is
                    // built and the entry stays stored.
                    final int amount = ValueUtil.toIntOr(values.get("value"), 0);
                    if (amount > 0) {
                        // Resent awards get a null activity, so their success shows no toast; the
                        // same fields rebuild the same key, so the stored entry is overwritten
                        // rather than duplicated.
                        new PendingEventReporter(null, amount, values.get("name").toString(), 
                                values.get("DATE").toString(), handler);
                    }
                } else {
                    SaveData.getInstance().removePending(hash);
                }
            }
            // Returns true whenever anything was stored, even if every entry was dropped as
            // mismatched.
            return true;
        }
        return false;
    }

    private static boolean matchesHash(final String hash, final OrderedMap values) {
        return hash.equals(computeHash(values));
    }

    @Override
    public void a(String error) {
        // The entry stays stored while the resend waits, so a restart in between still flushes it.
        handler.postDelayed(new ResendAwardRunnable(this), 20000);
        
    }

    @Override
    public void a(String currency, int amount) {
        SaveData.getInstance().removePending(hash);
        if(activity != null) {
            ToastHelper.showStyledToast(activity, "You now have " + amount + " $EEDS", Toast.LENGTH_SHORT);
        }
    }
}
