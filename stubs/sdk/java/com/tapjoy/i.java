/*
 * Stand-in for the Tapjoy SDK (not served by any registry), under the name the game uses: the
 * connected offer service kept in memory. The $EEDS balance starts at 0; only an award raises it
 * (the offer wall earns nothing), and spending more than the balance fails. Replies come later on
 * the main thread.
 */
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class i {
    private static final String CURRENCY = "$EEDS";
    protected static TapjoyConnect instance;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private int balance = 0;

    public static i a() {
        return instance;
    }

    /** Awards points. */
    public void a(final int amount, final h notifier) {
        balance += amount;
        final int total = balance;
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifier.a(CURRENCY, total);
            }
        });
    }

    /** Spends points. */
    public void a(final int amount, final ak notifier) {
        final boolean paid = amount <= balance;
        if (paid) {
            balance -= amount;
        }
        final int total = balance;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    notifier.a(CURRENCY, total);
                } else {
                    notifier.a("Balance too low");
                }
            }
        });
    }

    /** Sets who hears about points earned on the offer wall. */
    public void a(v notifier) {
    }

    /** Asks for the balance. */
    public void a(final aj notifier) {
        final int total = balance;
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifier.a(CURRENCY, total);
            }
        });
    }

    /** Opens the offer wall: the stand-in's wall, which has no offers, only says so in the log. */
    public void b() {
        Log.i("Tapjoy", "offer wall opened");
    }
}
