/*
 * A bomb that, when hit hard by a fruit, collects every visited fruit of that fruit's group
 * instead of fruits within range. handleContact records the triggering fruit's group before
 * calling detonate, whose visits then run this onBody. Unlike the parent, it applies no push,
 * chains no bombs and cracks no shells.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.fruitpunch.game.visitor.DefaultElementVisitor;
import com.zaldetro.games.fruitpunch.game.visitor.ElementVisitor;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class FruitTypeBomb extends Bomb {
    /**
     * Group of the fruit that triggered the blast; -1 until a trigger and again after reset.
     */
    protected int fruitType = -1;

    @Override
    public void onBody(final Body body) {
        if (body.getUserData() == null || body.getUserData() == this) return;
        ValueUtil.isSatisfied(body.getUserData(), new DefaultElementVisitor() {
            @Override
            public boolean visit(Fruit element) {
                // fruitType is set before detonate, so the onBody calls that follow compare against
                // the triggering fruit's group.
                if (element.getGroup() == fruitType) {
                    affected.add(element);
                }
                return true;
            }
        });
    }

    @Override
    public boolean handleContact(final Contact contact, final GameCallbacks listener) {
        this.listener = listener;
        if (exploded) return false;

        Body a = contact.getFixtureA().getBody();
        Body b = contact.getFixtureB().getBody();
        if (b.getUserData() != this) {
            if (a.getUserData() == this)
                a = b;
            else return false;
        }
        return ValueUtil.isSatisfied(a.getUserData(), new DefaultElementVisitor() {
            @Override
            public boolean visit(Fruit element) {
                // Only fruits faster than 18 trigger; other elements fall to the default visitor.
                if (element.getBody().getLinearVelocity().len() > 18) {
                    affected.add(element);
                    fruitType = element.getGroup();
                    detonate(listener);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean accept(ElementVisitor visitor) {
        // Dispatches as a plain PolygonElement, so visitors such as another bomb's onBody never
        // reach their Bomb case for it.
        return visitor.visit((PolygonElement) this);
    }

    @Override
    public void reset() {
        super.reset();
        fruitType = -1;
    }
}
