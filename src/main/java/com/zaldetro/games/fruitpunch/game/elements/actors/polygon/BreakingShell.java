/*
 * A shell element that cracks through its texture frames when hit by fast fruits or bomb blasts,
 * and disappears after the last frame. Each requestBreak steps one frame forward, or on the last
 * frame queues removal of the actor, and plays a crack sound either way.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.GameSounds;
import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.fruitpunch.game.visitor.DefaultElementVisitor;
import com.zaldetro.games.fruitpunch.game.visitor.ElementVisitor;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.util.action.GameActions;
import com.zaldetro.games.util.gdx.asset.AtlasRegions;
import com.zaldetro.games.geometry.SpriteSheet;

public class BreakingShell extends ShellPolygonElement {
    /**
     * Id of the last fruit that cracked this shell, so repeated contacts from the same fruit count
     * once; -1 means none.
     */
    int lastHitId = -1;


    @Override
    public void requestBreak() {
        // With three frames starting at 0, two hits show frames 1 and 2 and the third hit removes
        // the shell.
        if (getFrame() < getFrameCount() - 1)
            setFrame(getFrame() + 1);
        else
            addAction(GameActions.removeActor());
        GameSounds.playCrack();
    }

    @Override
    public void init(World world, AtlasRegions atlasRegions, TextureRegion[] textureRegions, SpriteSheet elementType, float width, float height, Vector2 pos, ObjectMap properties) {
        super.init(world, atlasRegions, textureRegions, elementType, width, height, pos, properties);
    }

    @Override
    public boolean handleContact(Contact contact, final GameCallbacks listener) {
        Object other = ValueUtil.getOtherUserData(contact, this);
        return ValueUtil.isSatisfied(other, new DefaultElementVisitor() {
            @Override
            public boolean visit(Fruit element) {
                // Needs a different fruit moving faster than 18; the visit returns true either
                // way.
                if (element.getId() != lastHitId && element.getBody().getLinearVelocity().len() > 18) {
                    lastHitId = element.getId();
                    requestBreak();
                }
                return true;
            }
        });
    }

    @Override
    public boolean accept(ElementVisitor visitor) {
        return visitor.visit(this);
    }

    @Override
    public void reset() {
        super.reset();
        lastHitId = -1;
    }

}
