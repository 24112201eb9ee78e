/*
 * A lazily created singleton that holds the currency balance, seeded from the saved funds. It
 * listens to the assets service for balance updates. A non-negative value is stored and saved, a
 * negative one reverts to the saved funds, and every registered listener then receives the
 * resulting balance. Listeners are kept once each, compared by identity, and receive the current
 * balance as soon as they are added.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class Wallet implements BalanceListener {
    private static Wallet instance = null;
    private final Array<BalanceListener> listeners = new Array<BalanceListener>();

    private int balance = 0;
    private boolean overridden = false;

    private Wallet() {
        ValueUtil.getAssets().addListener(this);
        balance = SaveData.getInstance().getFunds();
        refresh();
    }

    public static Wallet getInstance() {
        if (instance == null) {
            instance = new Wallet();
        }
        return instance;
    }

    @Override
    public void onBalanceChanged(int newBalance) {
        // A negative balance means no fresh value arrived; fall back to the saved funds.
        if (newBalance >= 0) {
            // For example, 300 becomes both the balance and the saved funds, while -1 restores
            // whatever funds are saved.
            overridden = true;
            balance = newBalance;
            SaveData.getInstance().setFunds(newBalance);
        } else {
            overridden = false;
            balance = SaveData.getInstance().getFunds();
        }

        for (BalanceListener listener : listeners) {
            listener.onBalanceChanged(balance);
        }
    }

    public void addListener(BalanceListener listener) {
        if (!listeners.contains(listener, true)) {
            listeners.add(listener);
            listener.onBalanceChanged(balance);
        }
        // Every call triggers refresh, even for a listener that is already registered.
        refresh();
    }

    public int getBalance() { return balance; }

    public void removeListener(BalanceListener listener) {
        listeners.removeValue(listener, true);
    }

    public void refresh() {
        ValueUtil.getAssets().registerTapjoyListener();
    }
}
