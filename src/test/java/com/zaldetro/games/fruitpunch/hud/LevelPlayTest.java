/*
 * Robolectric tests that play the first level through the real menus. openFirstLevel taps Play,
 * reads the tutorials, taps the first world's tile and level 1, and returns on the level screen
 * with the round not yet started. Each test then starts play with the result panel's next button
 * and acts through host taps and steps or direct calls on GameLevel. It checks state, score, saved
 * records and the screen shown. screen and fruits are shared helpers, and other test classes reuse
 * openFirstLevel.
 */
package com.zaldetro.games.fruitpunch.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.zaldetro.games.fruitpunch.Play;
import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.fruitpunch.game.level.GameLevel;
import com.zaldetro.games.fruitpunch.game.level.GameState;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.ui.menu.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {

    /** From the menu through the world list, its tutorials and the level's to level 0. */
    public static Play openFirstLevel() {
        Play play = new Play();
        play.tap(play.find(TextButton.class, "Play"));
        play.readTutorial();
        // These are raw screen coordinates, so they hit the tile only while the world list keeps
        // its current layout.
        play.host.tap(183, 394); // the first world's tile
        play.host.run(2);
        play.tap(play.find(TextButton.class, "1"));
        play.readTutorial();
        // These steps let the level screen finish loading before it is returned.
        play.host.run(5);
        return play;
    }

    static LevelScreen screen(Play play) {
        return (LevelScreen) play.stage();
    }

    /**
     * Collects only the level's Fruit children, in child order, and skips every other actor.
     */
    static Array<Fruit> fruits(GameLevel level) {
        Array<Fruit> fruits = new Array<Fruit>();
        for (Actor actor : level.getChildren()) {
            if (actor instanceof Fruit) {
                fruits.add((Fruit) actor);
            }
        }
        return fruits;
    }

    @Test
    public void aLevelOpensFromItsWorldAndTakesThrows() {
        Play play = openFirstLevel();
        LevelScreen screen = screen(play);
        assertEquals(0, screen.levelIndex);
        assertEquals(GameState.NotStarted, play.level().getState());

        // Before the first round, the next button on the result panel starts play.
        play.tap(screen.overlay.result.nextButton);
        assertEquals(GameState.Playing, play.level().getState());
        // 90 frames of at least 1/30 s each
        long start = play.level().getElapsedTime();
        play.host.run(3);
        // 2995 leaves 5 ms for rounding below 90 × 1000 / 30 = 3000.
        assertTrue(play.level().getElapsedTime() - start >= 2995);
        // A tap on the field throws one fruit, which is counted after one step.
        play.host.tap(240, 500);
        play.host.run(1);

        assertEquals(1, play.level().getFiredFruits());
    }

    @Test
    public void threeTouchingFruitsOfAKindBurstAndScoreButTwoDoNot() {
        Play play = openFirstLevel();
        play.tap(screen(play).overlay.result.nextButton);
        // a and b are kind 0 and sit side by side; c is kind 1 and sits next to a. With only two
        // of a kind touching, the removal call leaves a in place.
        Fruit a = play.fruit(0, 4, 24), b = play.fruit(0, 6.1f, 24), c = play.fruit(1, 4, 26.1f);
        Array<Fruit> all = new Array<Fruit>(new Fruit[] {a, b, c});

        play.level().removeFruits(a.findNeighbors(all), true, false);
        assertFalse(a.isDestroyed());

        // d is kind 0 and touches b, which makes a chain of three of a kind. c is of another kind,
        // so it stays.
        Fruit d = play.fruit(0, 8.2f, 24);
        all.add(d);
        play.level().removeFruits(a.findNeighbors(all), true, false);
        play.host.run(1);
        // Either outcome is accepted: a may be marked destroyed or already taken off the level.
        assertTrue(a.isDestroyed() || !play.level().getChildren().contains(a, true));
        assertFalse(play.level().getChildren().contains(d, true));
        assertTrue(play.level().getChildren().contains(c, true));
        assertTrue(play.level().getScore() > 0);
    }

    @Test
    public void clearingTheFieldWinsSavesTheStarsAndLeadsToTheNextLevel() {
        Play play = openFirstLevel();
        play.tap(screen(play).overlay.result.nextButton);

        // Removing every fruit empties the field, and that ends the round as a win.
        play.level().removeFruits(fruits(play.level()), false, false);
        play.host.run(1);

        assertEquals(GameState.Success, play.level().getState());
        // The win saves success for level 0 and star index 2.
        assertTrue(SaveData.getInstance().isSuccess(0));
        assertTrue(SaveData.getInstance().hasAchievement(0, 2));
        assertNotNull(play.find(Label.class, "Success!"));
        // the star count handed on is the number of stars saved
        int stars = 0;
        for (int i = 0; i < 3; i++) {
            stars += SaveData.getInstance().hasAchievement(0, i) ? 1 : 0;
        }
        // The score service's stars50 entry is expected to hold the same count.
        assertEquals(stars, ScoreloopManagerSingleton.get().a("stars50").getValue());

        // After a win, the next button leads on to level 1.
        play.tap(screen(play).overlay.result.nextButton);
        play.host.run(3);
        assertEquals(1, screen(play).levelIndex);
    }

    @Test
    public void aFruitLeavingTheFieldLosesAndRestartPlaysAgain() {
        Play play = openFirstLevel();
        LevelScreen screen = screen(play);
        play.tap(screen.overlay.result.nextButton);

        // Dropping an actor at (-1, 0) loses the round, and next is disabled, so replay is the
        // only way on.
        play.level().dropActor(new Vector2(-1, 0), true, -1);
        play.host.run(4);
        assertEquals(GameState.Failure, play.level().getState());
        assertTrue(screen.overlay.result.nextButton.isDisabled());

        play.tap(screen.overlay.result.replayButton);
        play.host.run(4);
        assertEquals(GameState.Playing, play.level().getState());
        // Replay starts a new round with the thrown-fruit count back at 0.
        assertEquals(0, play.level().getFiredFruits());
    }

    @Test
    public void backPausesAndTheMenuButtonAsksBeforeLeaving() {
        Play play = openFirstLevel();
        LevelScreen screen = screen(play);
        play.tap(screen.overlay.result.nextButton);

        // Back pauses the round and shows the panel; MENU then resumes play.
        screen.keyUp(Input.Keys.BACK);
        play.host.run(1);
        assertEquals(GameState.Paused, play.level().getState());
        assertTrue(screen.overlay.result.isVisible());

        screen.keyUp(Input.Keys.MENU);
        play.host.run(1);
        assertEquals(GameState.Playing, play.level().getState());

        screen.keyUp(Input.Keys.BACK);
        play.host.run(1);
        // In a paused round the menu button opens an Android dialog. buttonClose confirms it, and
        // the game returns to MenuScreen with no dialog left open.
        play.tap(screen.overlay.result.menuButton);
        assertEquals("Back to menu?", ((TextView) play.view("text1")).getText().toString());
        play.click("buttonClose");
        play.host.run(3);
        assertTrue(play.stage() instanceof MenuScreen);
        assertFalse(play.dialog() != null);
    }

    @Test
    public void aTappedStarShowsItsDescriptionAndThenHidesIt() {
        Play play = openFirstLevel();
        ResultPanel result = screen(play).overlay.result;
        play.tap(result.starTwo);
        // The message label shows a leading space before the star's description at full opacity,
        // then fades to zero within three steps.
        assertEquals(" " + play.level().getAchievements()[1].getDescription(), result.messageLabel.getText().toString());
        assertEquals(1, result.messageLabel.getColor().a, 0.01f);
        play.host.run(3);
        assertEquals(0, result.messageLabel.getColor().a, 0.01f);
    }
}
