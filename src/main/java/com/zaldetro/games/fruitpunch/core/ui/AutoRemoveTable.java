/*
 * A Table that removes itself from its parent as soon as removing a child leaves it empty; failed
 * removals leave it untouched.
 */
package com.zaldetro.games.fruitpunch.core.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

class AutoRemoveTable extends Table {
    protected AutoRemoveTable() {
    }

    @Override
    public boolean removeActor(Actor actor, boolean unfocus) {
        if (super.removeActor(actor, unfocus)) {
            if (getChildren().size == 0) {
                remove();
            }
            return true;
        } else {
            return false;
        }
    }
}
