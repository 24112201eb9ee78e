/*
 * A bomb element that goes off when struck hard, then pushes, collects or breaks the bodies around
 * it. handleContact stores the game listener and calls detonate when a fast fruit or polygon
 * element hits. detonate records the blast centre, marks the bomb exploded and has the listener
 * visit fruits and gadgets with this bomb as the body callback, whose onBody measures each body
 * against that centre. onBody gathers nearby fruits into affected, sets off neighbouring bombs and
 * cracks shells, and a queued action later removes the gathered fruits. reset clears the explosion
 * state for reuse.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.GameSounds;
import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.fruitpunch.game.visitor.DefaultElementVisitor;
import com.zaldetro.games.fruitpunch.game.visitor.ElementVisitor;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.util.action.GameActions;
import com.zaldetro.games.util.gdx.asset.AtlasRegions;
import com.zaldetro.games.geometry.SpriteSheet;

public class Bomb extends PolygonElementWithEffect implements BodyCallback {
    /**
     * Fruits to remove after the blast, filled by the triggering contact and by onBody and emptied
     * in reset.
     */
    final protected Array affected = new Array();
    /**
     * Last listener passed to handleContact; onBody uses it to detonate neighbouring bombs, so it
     * stays null until the first contact.
     */
    protected GameCallbacks listener;
    protected boolean exploded;

    /**
     * Shared by every bomb and overwritten on each onBody call, so the vector is only valid within
     * one call.
     */
    private static final Vector2 scratchVector = new Vector2();
    private float minStrength;
    private float maxStrength;
    private float factor;
    protected float destructionDistance;
    /**
     * Copy of the body position at detonation; onBody measures distances from it, so onBody must
     * not run before detonate.
     */
    private Vector2 explosionCenter;


    @Override
    public void onBody(final Body body) {
        if (body.getUserData() == null || body.getUserData() == this) return;
        final Vector2 explosion = scratchVector.set(body.getPosition()).sub(explosionCenter);
        final float distance = explosion.len();
        ValueUtil.isSatisfied(body.getUserData(), new DefaultElementVisitor() {
            @Override
            public boolean visit(Fruit element) {
                // Reach grows with both sizes: fruit radius 1, bomb sprite width 2 and the default
                // destructionDistance 3 give 1 + 1 + 3 = 5.
                float fruitDistance = element.getRadius() + sprite.getWidth() / 2 + destructionDistance;
                // The identity check keeps a fruit already added by the triggering contact from
                // being listed twice.
                if (distance <= fruitDistance && !affected.contains(element, true))
                    affected.add(element);
                return true;
            }

            @Override
            public boolean visit(final Bomb bomb) {
                float fruitDistance = bomb.getWidth() / 2 + sprite.getWidth() / 2 + destructionDistance;
                // detonate itself ignores repeats, so a bomb reached by several blasts still goes
                // off once.
                if (distance <= fruitDistance && !bomb.exploded && !bomb.isSuspended()) {
                    // chain reaction: the neighbouring bomb goes off after a short random delay
                    bomb.addAction(GameActions.sequence(GameActions.delay(MathUtils.random(0.2f)), GameActions.run(new Runnable() {
                        @Override
                        public void run() {
                            // listener here is the exploding bomb's field, so the neighbour needs
                            // no contact of its own.
                            bomb.detonate(listener);
                        }
                    })));
                }
                return true;
            }

            @Override
            public boolean visit(BreakingShell breakingShell) {
                float fruitDistance = breakingShell.getWidth() / 2 + sprite.getWidth() / 2 + destructionDistance;
                if (distance <= fruitDistance)
                    breakingShell.requestBreak();
                return true;
            }
        });
        // Only bodies moving slower than 2 are pushed; faster ones keep their motion.
        if (body.getLinearVelocity().len() < 2) {
            // With factor 1, distance 10 gives 40000 / 100 = 400; distance 4 gives 2500, clamped
            // to 1500; distance 20 gives 100, raised to 150.
            explosion.nor();
            // inverse-square push, clamped to the configured strength range
            explosion.scl(MathUtils.clamp(1f / (distance * distance) * factor * 40000, minStrength, maxStrength));
            body.applyForceToCenter(explosion, true);
        }
    }


    @Override
    public void init(World world, AtlasRegions atlas, TextureRegion[] textureRegions, SpriteSheet elementType, float width, float height, Vector2 pos, ObjectMap properties) {
        super.init(world, atlas, textureRegions, elementType, width, height, pos, properties);
        // Strengths default to 150 and 1500, factor to 1 and destructionDistance to 3 when a
        // property gives no value.
        minStrength = ValueUtil.toFloatOr(properties.get("minStrength"), 150);
        maxStrength = ValueUtil.toFloatOr(properties.get("maxStrength"), 1500);
        factor = ValueUtil.toFloatOr(properties.get("factor"), 1);
        destructionDistance = ValueUtil.toFloatOr(properties.get("destructionDistance"), 3);

    }

    protected void detonate(final GameCallbacks listener) {
        // A second trigger, from another contact or a chained neighbour, returns here, as does a
        // suspended bomb.
        if (exploded || isSuspended()) return;
        // Copied because the vector from getPosition is reused by the body and would drift once
        // the bomb moves.
        explosionCenter = getBody().getPosition().cpy();
        // Set before the listener visits, so any handleContact or detonate call reached from them
        // returns early.
        exploded = true;
        if (isSuspended())
            resume();
        // With no listener there are no visits, onBomb call or effect, yet the removal action is
        // still queued and the sound still plays.
        if (listener != null) {
            listener.visitFruits(this);
            listener.visitGadgets(this);
            listener.onBomb(this);
            explodeEffect();
        }
        addAction(GameActions.run(new Runnable() {
            @Override
            public void run() {
                // Runs as a later action so that affected has been filled by onBody calls before
                // the fruits are removed.
                if (affected.size > 0 && listener != null) {
                    listener.removeFruits(affected, true, true);
                }
            }
        }));
        GameSounds.playExplode();
    }

    @Override
    public void setShellProvider(ShellProvider shellProvider) {
        super.setShellProvider(shellProvider);
    }

    @Override
    public boolean handleContact(final Contact contact, final GameCallbacks listener) {
        this.listener = listener;
        // The listener is stored before this check, so a later chain detonation can still use it.
        if (exploded) return false;

        Body a = contact.getFixtureA().getBody();
        Body b = contact.getFixtureB().getBody();
        // Normalises the pair so a is the other body; a contact not involving this bomb returns
        // false.
        if (b.getUserData() != this) {
            if (a.getUserData() == this)
                a = b;
            else return false;
        }
        return ValueUtil.isSatisfied(a.getUserData(), new DefaultElementVisitor() {
            @Override
            public boolean visit(Fruit element) {
                // Fruits need a speed above 18; slower ones make the visit return false.
                if (element.getBody().getLinearVelocity().len() > 18) {
                    affected.add(element);
                    detonate(listener);
                    return true;
                }
                return false;
            }


            @Override
            public boolean visit(PolygonElement element) {
                // Other polygon elements need more than 27 to set the bomb off, and the visit
                // returns true either way.
                if (element.getBody().getLinearVelocity().len() > 27) {
                    detonate(listener);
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
    public boolean shouldContinue() {
        // Always true, so this bomb never asks a visit to stop early.
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        // explosionCenter keeps its old value, but detonate sets it again before onBody can use
        // it.
        exploded = false;
        affected.clear();
    }
}
