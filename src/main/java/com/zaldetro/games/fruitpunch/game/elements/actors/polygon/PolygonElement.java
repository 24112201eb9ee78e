/*
 * A pooled, textured Box2D polygon actor. init builds the body from a sprite sheet and properties,
 * render draws the sprite at the body's pose, and dispose destroys the body and returns the
 * instance to the pool, whose reset clears the remaining state. Breaking is delegated to an
 * ElementBreaker and suspension to a ShellProvider, both set from outside before use. The body's
 * user data points back to the element, which lets contact and visitor code find it.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Pools;
import com.zaldetro.games.fruitpunch.game.Renderer;
import com.zaldetro.games.fruitpunch.game.elements.actors.PhysicsActor;
import com.zaldetro.games.fruitpunch.game.level.GameCallbacks;
import com.zaldetro.games.fruitpunch.game.visitor.ElementVisitor;
import com.zaldetro.games.fruitpunch.game.support.BodyFactory;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.util.action.Condition;
import com.zaldetro.games.util.action.GameActions;
import com.zaldetro.games.util.gdx.asset.AtlasRegions;
import com.zaldetro.games.geometry.SpriteSheet;

public class PolygonElement extends PhysicsActor implements Poolable {
    private Body body;

    private TextureRegion[] regions;
    private SpriteSheet elementType;
    private ElementBreaker breaker;
    private ShellProvider shellProvider;
    /**
     * Read from the breakDelay property, default 2, and exposed through getBreakForce.
     */
    private float breakForce;
    /**
     * Index into regions of the texture shown now; it must stay within regions.
     */
    private int frame = 0;
    private boolean suspended = false;
    protected final Sprite sprite = new Sprite();
    private boolean breakRequested = false;

    public void requestBreak() {
        // breakRequested makes the breaker run once until reset, and the breaker must have been
        // set first.
        if (breakRequested) return;
        breakRequested = true;
        breaker.breakElement(this);
    }

    protected void setFrame(int frame) {
        // Only touches the sprite when the frame changes; the index must be valid for regions.
        if (frame != this.frame) {
            sprite.setRegion(regions[frame]);
            this.frame = frame;
        }
    }

    public void init(World world, AtlasRegions atlasRegions, TextureRegion[] textureRegions, SpriteSheet elementType, float width, float height, Vector2 pos, ObjectMap properties) {
        // Pooled instances may still carry actions from their last use.
        clearActions();
        regions = textureRegions;
        this.elementType = elementType;
        float density = ValueUtil.toFloatOr(properties.get("density"), 1);
        frame = ValueUtil.toIntOr(properties.get("textureIndex"), 0);
        float angle = ValueUtil.toFloatOr(properties.get("angle"), 0);
        breakForce = ValueUtil.toFloatOr(properties.get("breakDelay"), 2);
        body = BodyFactory.createPolygonBody(world, elementType, width, height, pos.x, pos.y, angle, density, false);
        // Lets contact handlers and visitors map the body back to this element.
        body.setUserData(this);
        sprite.setRegion(textureRegions[frame]);
        sprite.setSize(width, height);
        setSize(width, height);
        // The spawn test uses 28 but the release uses 27, so an element spawned at 30 is released
        // no sooner than 0.5 seconds later, once it falls below 27 or nearly stops.
        if (pos.y > 28)
        {
            // elements spawned above the field ignore collisions until they have come down or stopped
            BodyFactory.setCollisionFilter(body, 1, -257, 0);
            addAction(GameActions.sequence(GameActions.delay(0.5f), GameActions.waitUntil(new Condition() {
                        @Override
                        public boolean isSatisfied() {
                            // returning true keeps the action running
                            if (!(getBody().getPosition().y < 27) &&
                                    !(getBody().getLinearVelocity().len() < 0.01f)) {
                                return true;
                            }
                            BodyFactory.resetCollisionFilter(getBody());
                            return false;
                        }
                    })
            ));
        }

    }

    public void setBreaker(ElementBreaker breaker) {
        this.breaker = breaker;
    }

    public void setShellProvider(ShellProvider shellProvider) {
        this.shellProvider = shellProvider;
    }

    @Override
    public void render(Renderer card) {
        sprite.setColor(getColor());
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
        // Converts the body angle from radians to degrees for the sprite.
        sprite.setRotation(body.getAngle() * 57.295776F);
        Vector2 a = body.getPosition();

        // Moves from the body centre to the sprite's lower-left corner, since the origin was set
        // to half the size.
        a.sub(sprite.getOriginX(), sprite.getOriginY());
        // NaN positions from the physics body are skipped rather than drawn.
        if (Float.isNaN(a.x) || Float.isNaN(a.y))
            return;
        sprite.setPosition(a.x, a.y);
        card.drawSprite(sprite);
    }

    public boolean handleContact(Contact contact, GameCallbacks game) {
        // By default contacts are ignored; bombs and shells override this.
        return false;
    }

    @Override
    public boolean accept(ElementVisitor visitor) {
        return visitor.visit(this);
    }

    @Override
    public Body getBody() {
        return body;
    }

    @Override
    public void dispose() {
        destroyBody();
        clearActions();
        // Pools.free calls reset on this Poolable, which then finds the body already null.
        Pools.free(this);
    }

    public void suspend() {
        suspended = true;
        // shellProvider must be set before suspend is called.
        shellProvider.spawnShell(this);
        BodyFactory.setCollisionFilter(getBody(), 0, 0, -1);
    }

    public void resume() {
        // resume tolerates a body already destroyed and then only clears the flag.
        if (getBody() != null) {
            BodyFactory.resetCollisionFilter(getBody());
        }
        suspended = false;
    }

    public boolean isSuspended() {
        return suspended;
    }


    public float getBreakForce() {
        return breakForce;
    }

    public SpriteSheet getElementType() {
        return elementType;
    }

    public TextureRegion getCurrentRegion() {
        return regions[frame];
    }

    public int getFrameCount() {
        return regions.length;
    }

    public int getFrame() {
        return frame;
    }

    @Override
    public void reset() {
        // reset destroys the body itself, so after reset body is null and getBody returns null.
        if (body != null)
            getBody().getWorld().destroyBody(getBody());
        body = null;
        setColor(Color.WHITE);
        suspended = false;
        breakRequested = false;
        getColor().set(Color.WHITE);
        setParent(null);
    }

    protected void destroyBody() {
        if (body != null) {
            getBody().getWorld().destroyBody(getBody());
            body = null;
        }
    }
}
