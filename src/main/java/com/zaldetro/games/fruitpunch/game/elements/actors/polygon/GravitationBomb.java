/*
 * A timed bomb that, once triggered, freezes itself in place and pulls surrounding bodies in
 * before exploding. The first detonate queues a switch to a kinematic body and a per-frame
 * velocity damping, and builds the pull callback. The next handleContact hands that callback to
 * the listener's fruit visit and clears it, so it is registered once. Bodies that have touched the
 * bomb are put in excluded and are no longer pulled. explode waits 0.1 seconds before the parent's
 * explosion runs.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.GameSounds;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.fruitpunch.game.visitor.ElementVisitor;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.util.action.Condition;
import com.zaldetro.games.util.action.GameActions;

public class GravitationBomb extends TimeBomb {
    private BodyCallback pullField = null;
    /**
     * Used as a set of user data: only keys matter, and every stored value is null.
     */
    final protected ObjectMap excluded = new ObjectMap();

    @Override
    protected void detonate(final GameCallbacks listener) {
        // The pull setup runs only on the first trigger; super.detonate still runs every call.
        if (!triggered && !exploded && !isSuspended()) {
            addAction(GameActions.run(new Runnable() {
                @Override
                public void run() {
                    getBody().setType(BodyDef.BodyType.KinematicBody);
                }
            }));
            // damps the bomb's motion every frame; always returns true so it keeps running
            addAction(GameActions.waitUntil(new Condition() {
                @Override
                public boolean isSatisfied() {
                    getBody().setLinearVelocity(getBody().getLinearVelocity().scl(0.9f));
                    getBody().setAngularVelocity(getBody().getAngularVelocity() * 0.9f);
                    return true;
                }
            }));
            pullField = new BodyCallback() {
                private Vector2 force = new Vector2();

                @Override
                public void onBody(Body body) {
                    if (!excluded.containsKey(body.getUserData())) {
                        force.set(getBody().getPosition());
                        force.sub(body.getPosition());
                        // The pull toward the bomb scales with mass over squared distance floored
                        // at 2: at distance 4 the offset is scaled by 300m/16, giving 75m; at
                        // distance 1 the floor gives 150m.
                        force.scl(body.getMass() * 300f / Math.max(2, force.len2()));
                        // Non-finite results are skipped rather than applied to the body.
                        if (ValueUtil.isFinite(force)) {
                            body.applyForceToCenter(force.x, force.y, true);
                        }
                    }
                }

                @Override
                public boolean shouldContinue() {
                    // False keeps the pull running each frame until the bomb has exploded.
                    return exploded;
                }
            };
        }
        super.detonate(listener);
    }

    @Override
    public boolean handleContact(Contact contact, GameCallbacks listener) {
        if (pullField != null) {
            listener.visitFruits(pullField);
            pullField = null;
        }
        // Both bodies of every contact are excluded, the bomb itself included, so anything that
        // touched it stops being pulled.
        excluded.put(contact.getFixtureA().getBody().getUserData(), null);
        excluded.put(contact.getFixtureB().getBody().getUserData(), null);
        return super.handleContact(contact, listener);
    }

    @Override
    public boolean accept(ElementVisitor visitor) {
        return visitor.visit(this);
    }

    @Override
    protected void startTicking() {
        GameSounds.playWahwah();
    }

    @Override
    protected float getFuseDelay() {
        // Returned to the parent class as this bomb's fuse delay.
        return 0.5f;
    }

    @Override
    protected void explode() {
        addAction(GameActions.sequence(GameActions.delay(0.1f),
                GameActions.run(new Runnable() {
            @Override
            public void run() {
                finishDetonation();
            }
        })));

    }

    protected void finishDetonation() {
        super.explode();
    }

    @Override
    public void reset() {
        // Clears actions first, so the never-ending damping action is dropped before the parent
        // resets.
        clearActions();
        pullField = null;
        excluded.clear();
        super.reset();
    }
}
