package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zaldetro.games.fruitpunch.game.Transformer;

/**
 * Resizes the spacer row to the banner's height when the platform reports it; always returns null.
 */
class BannerHeightCallback implements Transformer {
    final TopBar topBar;
    private final Table table;

    BannerHeightCallback(TopBar topBar, Table table) {
        this.topBar = topBar;
        this.table = table;
    }

    public Integer onBannerHeight(Integer height) {
        // Spans every column of the table so the row fills its width; the height must not be null.
        topBar.bannerCell.height(height.intValue()).expand().colspan(table.getColumns()).fillX();
        // Invalidating the whole hierarchy lets the parent table re-layout for the new height.
        table.invalidateHierarchy();
        return null;
    }

    @Override
    public Object transform(Object object) {
        // The height arrives as an Integer; any other object fails the cast.
        return onBannerHeight((Integer) object);
    }
}
