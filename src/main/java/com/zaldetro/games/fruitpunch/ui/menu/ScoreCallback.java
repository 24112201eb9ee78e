package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zaldetro.games.fruitpunch.game.Transformer;

/**
 * Resizes the spacer row when the asset layer reports a value; always returns null.
 */
class ScoreCallback implements Transformer {
    final TopBar topBar;
    private final Table table;

    ScoreCallback(TopBar topBar, Table table) {
        this.topBar = topBar;
        this.table = table;
    }

    public Integer onScoreChanged(Integer score) {
        topBar.scoreCell.height(score.intValue()).expand().colspan(table.getColumns()).fillX();
        // Invalidating the whole hierarchy lets the parent table re-layout for the new height.
        table.invalidateHierarchy();
        return null;
    }

    @Override
    public Object transform(Object object) {
        return onScoreChanged((Integer) object);
    }
}
