/*
 * A breaking shell that reports each break request to the game configuration before cracking.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class IceCube extends BreakingShell {
    @Override
    public void requestBreak() {
        ValueUtil.getConfig().onIceBroken();
        super.requestBreak();
    }
}
