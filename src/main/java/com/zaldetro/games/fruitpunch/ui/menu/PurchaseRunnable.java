/*
 * When run, passes the chosen world's progress key to the skin's action factory, hosted by the
 * list's header. It also passes the list and a RefreshRunnable that rebuilds that list.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.zaldetro.games.fruitpunch.catalog.World;

class PurchaseRunnable implements Runnable {
    final UpgradeList upgradeList;
    private final int itemIndex;

    PurchaseRunnable(UpgradeList upgradeList, int itemIndex) {
        this.upgradeList = upgradeList;
        this.itemIndex = itemIndex;

    }

    @Override
    public void run() {
        upgradeList.factory.getFactory().runStringAction(upgradeList.header, upgradeList.factory, new RefreshRunnable(this), ((World) upgradeList.items.get(itemIndex)).progressKey(), upgradeList);
    }
}
