/*
 * Callback that receives the new balance whenever a wallet's balance changes.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

public interface BalanceListener {
    void onBalanceChanged(int newBalance);
}
