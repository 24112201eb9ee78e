/*
 * Card made of a back image with a front image layered over it, both scaled to one target width.
 * The front either starts visible and gives a short pulse, or starts transparent and waits for
 * reveal(true) to animate it in. Cards stagger their animations by index, each one starting 0.3
 * seconds after the one before it.
 */
package com.zaldetro.games.fruitpunch.hud;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;

public class FlashCard extends Group {

    private Image frontImage;
    private Image backImage;

    int index;
    private boolean revealed;

    public FlashCard(TextureRegion front, TextureRegion back, boolean reveal, int index, float size) {
        frontImage = new Image(front);
        backImage = new Image(back);

        this.index = index;
        revealed = reveal;

        frontImage.setOrigin(frontImage.getWidth() / 2, frontImage.getHeight() / 2);

        setWidth(Math.max(frontImage.getWidth(), backImage.getWidth()));
        setHeight(Math.max(frontImage.getHeight(), backImage.getHeight()));
        setOrigin(getWidth() / 2, getHeight() / 2);

        // Both images scale by the factor that makes the back exactly size wide. For example, a
        // back 200 wide with size 50 gives 0.25, and a front 160 wide then becomes 40.
        float scale = size / backImage.getWidth();

        StageDrawer.wrapActor(this, backImage).size(backImage.getWidth() * scale, backImage.getHeight() * scale);
        StageDrawer.wrapActor(this, frontImage).size(frontImage.getWidth() * scale, scale * frontImage.getHeight());

        // Index 2 waits 0.5 + 2 × 0.3 = 1.1 s before its pulse; an unrevealed card instead has its
        // front's alpha set to zero.
        if (reveal) {
            frontImage.addAction(FlashCard.idleAction(0.5f + index * 0.3f));
        } else frontImage.getColor().a = 0;

    }

    /**
     * Starts hidden, tilted 80° and at 0.8 scale; after the delay it fades in over 0.1 s while
     * growing to 1.5 and turning back, then settles at scale 1 in 0.05 s.
     */
    private static Action revealAction(float delay) {
        return Actions.sequence(Actions.fadeOut(0), Actions.rotateBy(80), Actions.scaleTo(0.8f, 0.8f), Actions.delay(delay), Actions.parallel(Actions.fadeIn(0.1f), Actions.scaleTo(1.5f, 1.5f, 0.1f), Actions.rotateBy(-80, 0.1f)), Actions.scaleTo(1, 1, 0.05f));
    }

    private static Action idleAction(float delay) {
        return Actions.sequence(Actions.fadeIn(0), Actions.delay(delay), Actions.scaleTo(1.5f, 1.5f, 0.1f), Actions.scaleTo(1, 1, 0.1f));
    }

    /**
     * reveal(false) leaves the card untouched. Pending actions are cleared first; a front not yet
     * revealed gets the full reveal, an already shown one just the pulse.
     */
    public void reveal(boolean reveal) {
        if (reveal) {
            frontImage.clearActions();
            if (!revealed)
                frontImage.addAction(FlashCard.revealAction(index * 0.3f + 0.5f));
            else
                frontImage.addAction(FlashCard.idleAction(index * 0.3f + 0.5f));

            revealed = true;
        }
    }

}
