/*
 * Third shop button handler that asks the game configuration to show the items under the single
 * key "seeds" and leaves the shop open.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import android.view.View;

import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

class SeedsStoreListener implements View.OnClickListener {
    final ShopDialog dialog;

    SeedsStoreListener(ShopDialog dialog) {
        this.dialog = dialog;
    }


    public void onClick(View v) {
        ValueUtil.getConfig().showGameItems(new String[]{"seeds"});
    }
}
