/*
 * Runs a decorative Box2D scene for the menu background, in which random fruits fall into the
 * water play field of a randomly picked level. The constructor steps the world while spawning
 * fifteen fruits, then builds the play field and registers each fruit with it. After that, act
 * keeps stepping the world, drops fruits that fall below y = -15 and now and then spawns a new
 * one. draw pauses the stage batch and renders with its own GameRenderer. Contacts only trigger
 * impact sounds, and dispose runs deactivate so fruits are freed before the world.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.zaldetro.games.fruitpunch.core.ui.Activatable;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.GameRenderer;
import com.zaldetro.games.fruitpunch.game.GameSounds;
import com.zaldetro.games.fruitpunch.game.elements.ElementConfig;
import com.zaldetro.games.fruitpunch.game.elements.PlayField;
import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.fruitpunch.game.level.Level;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

import java.util.ArrayList;
import java.util.List;

class PhysicsScene extends Group implements ContactListener, Disposable, Activatable {
    protected PlayField ground;
    private World world;
    private float accumulator = 0;
    private Level level;
    private final Vector2 spawnPoint;
    /**
     * Fruits active on the map
     */
    private List fallingActors;
    private GameRenderer renderer;

    protected PhysicsScene(float aspect) {
        float height = 30f;
        // Sizes are in world units: 40x30 for landscape and 20x30 otherwise.
        float width = (aspect > 1) ? 40 : 20;
        setWidth(width);
        setHeight(height);
        new ElementConfig();
        // Downward gravity of 9.81; the false argument turns body sleeping off.
        world = new World(new Vector2(0, -9.81f), false);
        level = Level.create(ValueUtil.pickRandom(9, 13, 14, 15, 16, 18, 19, 20, 27, 28, 31, 32, 34, 35, 59, 60, 61, 68, 73, 76, 79, 81, 87, 96, 99, 100, 101, 109));
        ElementConfig waterConfig = level.waterConfig;
        spawnPoint = new Vector2(10, 50);
        world.setContactListener(this);
        // Water volume comes from the size and aspect. For example, width 40 and aspect 1.5 give
        // 40 / 1.5 * 0.73 * 40 ≈ 779.
        waterConfig.volume = width / aspect * 0.73f * width;
        waterConfig.bounds.set(0, 0, width, 40);
        waterConfig.baseline = -1;
        waterConfig.layers = 3;
        waterConfig.stiffness = 3;
        fallingActors = new ArrayList();
        renderer = new GameRenderer();
        // pre-simulate so the scene starts with fruits already falling
        for (int i = 0; i < 15; i++) {
            // Each pass steps a whole second, so earlier fruits have already fallen some way when
            // the next one is added. The spawn x is random across the water bounds, and y stays at
            // 50.
            world.step(1f, 3, 3);
            spawnPoint.x = waterConfig.bounds.x + MathUtils.random(waterConfig.bounds.width);
            fallingActors.add(level.spawnFruit(world, -1, spawnPoint, false, false));
        }
        // The play field is built after the fruits, and each fruit is then visited with it as a
        // BodyCallback, the same step act performs for every later spawn.
        ground = new PlayField(waterConfig, level.getSurfaceTop(), level.getSurfaceBottom(), level.particles);
        ground.createBodies(world);
        for (Fruit fruit : ((List<Fruit>) fallingActors)) {
            fruit.visit((BodyCallback) ground);
        }
    }


    @Override
    public void activate() {

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        accumulator += delta;
        // Physics advances in fixed 0.01 s steps taken out of the accumulated frame time, and any
        // remainder carries over to the next frame.
        while (accumulator > delta) {
            accumulator -= 0.01f;
            world.step(0.01f, 3, 3);
        }
        ground.act(delta);
        // Iterating backwards keeps a removal from skipping the next fruit. Fruits below y = -15
        // are disposed and dropped from the list.
        for (int i = fallingActors.size() - 1; i >= 0; i--) {
            Fruit actor = (Fruit) fallingActors.get(i);
            actor.act(delta);
            if (actor.getBody().getPosition().y < -15) {
                actor.dispose();
                fallingActors.remove(actor);
            }
        }
        // Spawns with a probability of about delta per frame, roughly one fruit per second. At 60
        // fps, delta ≈ 0.0167 gives a 1.67% chance each frame.
        if (MathUtils.random(1f) < delta) {
            spawnPoint.x = MathUtils.random(ground.getWidth());
            Fruit fruit = level.spawnFruit(world, -1, spawnPoint, false, false);
            fallingActors.add(fruit);
            fruit.visit((BodyCallback) ground);
        }
    }

    @Override
    public void deactivate() {
        // Disposes fruits from the end of the list so each remove(i) leaves the lower indices
        // unchanged.
        for (int i = fallingActors.size() - 1; i >= 0; i--) {
            ((Fruit) fallingActors.get(i)).dispose();
            fallingActors.remove(i);
        }
    }

    @Override
    public void beginContact(Contact contact) {
        // Every new contact plays an impact sound scaled by 0.3.
        GameSounds.playImpactScaled(contact, .3f);
    }

    @Override
    public void dispose() {
        // Fruits are freed first, then the play field, then the world they were spawned into, then
        // the renderer.
        deactivate();
        ground.dispose();
        world.dispose();
        renderer.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The renderer's transform is the stage projection multiplied by this group's transform,
        // so the scene draws in world units scaled up by setStage.
        Matrix4 projection = renderer.getTransform();
        projection.set(batch.getProjectionMatrix());
        projection.mul(computeTransform());
        renderer.setTransform(projection);
        // The stage batch is ended while the renderer draws and begun again at the end, so the
        // caller gets it back in the state it passed in.
        batch.end();

        // The call order sets the layering: field parts below, then fruits, then field parts
        // above.
        ground.drawBelow(renderer);
        for (Fruit actor : ((List<Fruit>) fallingActors)) {
            actor.render(renderer);
        }
        ground.drawAbove(renderer);
        renderer.flush();
        batch.begin();
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage != null) {
            // Uses one uniform scale that fits the scene's width to the stage. An 800-wide stage
            // over a 40-unit scene gives 20, so the 30-unit height becomes 600 pixels.
            setScaleX(stage.getWidth() / getWidth());
            setScaleY(getScaleX());
        }
    }
}
