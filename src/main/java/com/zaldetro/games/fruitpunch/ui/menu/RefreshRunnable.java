/*
 * Rebuilds the upgrade list held by the given PurchaseRunnable when run, so the grid picks up the
 * new save state.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

class RefreshRunnable implements Runnable {
    final PurchaseRunnable purchase;

    RefreshRunnable(PurchaseRunnable purchase) {
        this.purchase = purchase;
    }

    @Override
    public void run() {
        purchase.upgradeList.rebuild();
    }
}
