package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.Play;
import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.fruitpunch.game.level.GadgetGroup;
import com.zaldetro.games.fruitpunch.game.level.GameLevel;
import com.zaldetro.games.fruitpunch.game.level.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GadgetTest {

    /**
     * Opens the level, checks that its gadgets at rest float at the water's surface (17; a little
     * lower with fruits floating on them) or over it, not on the floor, and starts play.
     */
    static Play play(int level) {
        Play play = new Play();
        ((Navigator) play.host.activity.getApplicationListener()).showLevelFresh(level, 0);
        // Six seconds let gadgets sink and settle before the check.
        play.host.run(6);
        Array<Body> bodies = new Array<Body>();
        play.level().getWorld().getBodies(bodies);
        for (Body body : bodies) {
            // one that a level drops in as it runs may still be diving
            if (body.getUserData() instanceof PolygonElement && body.getLinearVelocity().len() < 1) {
                // Above 12 allows for fruits weighing a gadget below the surface at 17.
                assertTrue(body.getPosition().y > 12);
            }
        }
        // Play starts only after the check, so no fruit has dropped onto the gadgets yet.
        play.level().start();
        return play;
    }

    static GadgetGroup gadgets(GameLevel level) {
        try {
            // The level keeps its gadget group in the private field spawner.
            Field spawner = GameLevel.class.getDeclaredField("spawner");
            spawner.setAccessible(true);
            return (GadgetGroup) spawner.get(level);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Actor> Array<T> all(Group group, Class<T> type) {
        Array<T> found = new Array<T>();
        for (Actor actor : group.getChildren()) {
            // An exact class match, so subclasses are skipped: asking for PolygonElement leaves
            // out shells and ice.
            if (actor.getClass() == type) {
                found.add((T) actor);
            }
            if (actor instanceof Group) {
                // Matches that are groups are searched too.
                found.addAll(all((Group) actor, type));
            }
        }
        return found;
    }

    @Test
    public void aBombBurstsTheFruitsInReachAndSetsOffBombsNearby() {
        Play play = play(13);
        GameLevel level = play.level();
        Array<Bomb> bombs = new Array<Bomb>();
        // Waits for two unexploded bombs, and reopens the level whenever the round ends first.
        while (bombs.size < 2) {
            play.host.run(2);
            // a blast that pushes a fruit out of the field ends the round, and a bomb bursts nothing
            if (level.getState() != GameState.Playing) {
                play = play(13);
                level = play.level();
            }
            bombs = all(gadgets(level), Bomb.class);
            // one that a dropped fruit has already set off is left out
            for (int i = bombs.size - 1; i >= 0; i--) {
                if (bombs.get(i).exploded) {
                    bombs.removeIndex(i);
                }
            }
        }
        Bomb first = bombs.get(0), second = bombs.get(1);
        Vector2 at = first.getBody().getPosition().cpy();
        // Puts the near fruit 2.5 towards the middle, so the blast cannot push it out of the
        // field.
        float inwards = at.x < 10 ? 2.5f : -2.5f;
        // The second bomb goes 2.5 above the first, inside its reach.
        second.getBody().setTransform(at.x, at.y + 2.5f, 0);
        // The far fruit sits at the opposite side near the bottom, out of reach.
        Fruit near = play.fruit(0, at.x + inwards, at.y), far = play.fruit(0, at.x < 10 ? 19 : 1, 1);
        int before = level.getBombCount(), id = near.getId();

        // as a fruit's hit does: the bomb keeps the game it reports to, then goes off
        first.listener = level;
        first.detonate(level);
        play.host.frame();
        // burst in this frame; a drop later in it may take the freed object again, under a new id
        assertTrue(near.isDestroyed() || near.getId() != id);
        assertTrue(level.getChildren().contains(far, true));

        play.host.run(1);
        // At least the first bomb and the one it set off are counted.
        assertTrue(level.getBombCount() >= before + 2);
    }

    @Test
    public void aShellCracksFrameByFrameAndThenFreesWhatItHeld() {
        Play play = play(6);
        GadgetGroup gadgets = gadgets(play.level());
        PolygonElement held = all(gadgets, PolygonElement.class).first();
        BreakingShell shell = all(gadgets, BreakingShell.class).first();
        assertTrue(held.isSuspended());

        shell.requestBreak();
        shell.requestBreak();
        // Two requests advance the shell two frames while it still holds its element.
        assertEquals(2, shell.getFrame());
        assertTrue(held.isSuspended());

        // The third request breaks it. The next frame frees the element and removes the shell.
        shell.requestBreak();
        play.host.run(1);
        assertFalse(held.isSuspended());
        assertEquals(0, all(gadgets, BreakingShell.class).size);
    }

    @Test
    public void aBrokenElementFallsApartIntoFragmentsThatFade() {
        Play play = play(6);
        GadgetGroup gadgets = gadgets(play.level());
        PolygonElement element = all(gadgets, PolygonElement.class).first();
        // One fragment is expected per part of the element's type.
        int parts = element.getElementType().getParts().size;

        element.requestBreak();
        play.host.run(0.5f);
        assertEquals(parts, all(gadgets, MeshElement.class).size);

        // After four more seconds every fragment has faded and been removed.
        play.host.run(4);
        assertEquals(0, all(gadgets, MeshElement.class).size);
    }

    @Test
    public void aOneShotCallbackEndsWhileTheWaterKeepsActing() {
        Play play = play(2);
        GameLevel level = play.level();
        GadgetGroup gadgets = gadgets(level);
        final int[] calls = new int[1];
        Fruit fruit = play.fruit(0, 10, 20);
        int actions = fruit.getActions().size;
        BodyCallback oneShot = new BodyCallback() {
            @Override
            public void onBody(Body body) {
                calls[0]++;
            }

            @Override
            public boolean shouldContinue() {
                return true;
            }
        };
        // The same callback goes to the fruits and to the gadgets.
        level.visitFruits(oneShot);
        gadgets.handleEvent(oneShot);
        play.host.run(1);

        // The fruit's action count returns to its start, so the callback's action was removed.
        assertEquals(actions, fruit.getActions().size);
        int once = calls[0];
        // More calls than bombs, so elements other than bombs were visited too.
        assertTrue(once > all(gadgets, Bomb.class).size);
        for (PolygonElements group : all(gadgets, PolygonElements.class)) {
            group.spawn();
        }
        play.host.run(1);
        // Newly spawned elements are not visited, since the callback has ended.
        assertEquals(once, calls[0]);
        // The water still holds the fruit up.
        assertTrue(fruit.getBody().getPosition().y > 12);
    }

    @Test
    public void aTimeBombGoesOffWhenItsFuseRunsOut() {
        Play play = play(3);
        GameLevel level = play.level();
        TimeBomb bomb = all(gadgets(level), TimeBomb.class).first();
        bomb.listener = level;
        bomb.detonate(level);
        // Four seconds after detonating the fuse still burns. By 5.5 seconds one bomb has gone
        // off.
        play.host.run(4);
        assertFalse(bomb.exploded);
        play.host.run(1.5f);
        assertEquals(1, level.getBombCount());
    }

    @Test
    public void aGravitationBombStopsAndPullsBeforeItGoesOff() {
        Play play = play(4);
        GameLevel level = play.level();
        GravitationBomb bomb = all(gadgets(level), GravitationBomb.class).first();
        // against the basin's wall, which it may touch as any body of the level
        bomb.getBody().setTransform(1, 10, 0);
        play.host.run(0.5f);
        bomb.listener = level;
        Fruit far = play.fruit(0, 8, 10);
        bomb.detonate(level);
        // a fruit touching the bomb hands its pull to the level's fruits
        play.fruit(1, bomb.getBody().getPosition().x + 1.2f, bomb.getBody().getPosition().y);
        play.host.run(0.2f);
        // While pulling, the bomb is kinematic and draws the far fruit left faster than 2.5.
        assertEquals(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody, bomb.getBody().getType());
        assertTrue(far.getBody().getLinearVelocity().x < -2.5f);
        // None has gone off during the pull. One has a second later.
        assertEquals(0, level.getBombCount());
        play.host.run(1);
        assertEquals(1, level.getBombCount());
    }

    @Test
    public void aFruitBombBurstsEveryFruitOfTheKindThatHitIt() {
        Play play = play(5);
        GameLevel level = play.level();
        FruitTypeBomb bomb = all(gadgets(level), FruitTypeBomb.class).first();
        Fruit limeFar = play.fruit(1, 2, 20), limeNear = play.fruit(1, 18, 20), plum = play.fruit(2, 10, 20);
        bomb.listener = level;
        // Type 1 fruits on both sides must go, while the type 2 fruit stays.
        bomb.fruitType = 1;
        bomb.detonate(level);
        play.host.run(1);
        assertFalse(level.getChildren().contains(limeFar, true) || level.getChildren().contains(limeNear, true));
        assertTrue(level.getChildren().contains(plum, true));
    }

    @Test
    public void breakingIceCountsTowardsTheIceAwardsAndFreesItsBomb() {
        Play play = play(8);
        GadgetGroup gadgets = gadgets(play.level());
        IceCube ice = all(gadgets, IceCube.class).first();
        TimeBomb bomb = all(gadgets, TimeBomb.class).first();
        // Three breaks give the ice500 award progress 3 and free the time bomb, which is then
        // triggered.
        ice.requestBreak();
        ice.requestBreak();
        ice.requestBreak();
        play.host.run(1);
        assertEquals(3, com.scoreloop.client.android.ui.ScoreloopManagerSingleton.get().a("ice500").getValue());
        assertFalse(bomb.isSuspended());
        assertTrue(bomb.triggered);
    }
}
