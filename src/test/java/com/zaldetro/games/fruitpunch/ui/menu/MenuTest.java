/*
 * Robolectric tests of the menus: the change from splash to menu, the top bar, exit on back, the
 * order in which worlds and levels open, and buying arcade levels with $EEDS through ShopDialog.
 * Helpers collect a grid's buttons by walking its actor tree, add $EEDS before a dialog opens, and
 * open the arcade grid from a new Play. Android dialogs are read and clicked by view id, and game
 * widgets by tap.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.tapjoy.h;
import com.tapjoy.i;
import com.zaldetro.games.fruitpunch.Play;
import com.zaldetro.games.fruitpunch.android.dialog.ShopDialog;
import com.zaldetro.games.fruitpunch.catalog.ArcadeLevel;
import com.zaldetro.games.fruitpunch.catalog.World;
import com.zaldetro.games.fruitpunch.hud.LevelPlayTest;
import com.zaldetro.games.fruitpunch.hud.LevelScreen;
import com.scoreloop.client.android.ui.GameItemsScreenActivity;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.start.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** The grid's item buttons, in order. */
    static Array<com.badlogic.gdx.scenes.scene2d.ui.Button> items(Group grid) {
        Array<com.badlogic.gdx.scenes.scene2d.ui.Button> buttons = new Array<com.badlogic.gdx.scenes.scene2d.ui.Button>();
        collect(grid, buttons);
        return buttons;
    }

    /**
     * Depth-first walk. A Button is taken as it is and not searched further, so buttons nested
     * inside buttons are never collected. Any other Group is searched child by child, which keeps
     * the grid's order.
     */
    private static void collect(Actor actor, Array<com.badlogic.gdx.scenes.scene2d.ui.Button> buttons) {
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Button) {
            buttons.add((com.badlogic.gdx.scenes.scene2d.ui.Button) actor);
        } else if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, buttons);
            }
        }
    }

    /** Awards $EEDS through the offer service, as a bought seed pack is awarded. */
    static void award(Play play, int amount) {
        i.a().a(amount, new h() {
            @Override
            public void a(String currency, int total) {
            }

            @Override
            public void a(String error) {
            }
        });
        // One host step lets the new balance reach the game before the next dialog reads it.
        play.host.run(1);
    }

    static Play openArcade() {
        Play play = new Play();
        play.tap(play.find(TextButton.class, "Arcade"));
        return play;
    }

    @Test
    public void theSplashGivesWayToTheMenu() {
        // A bare GameHost starts on the splash screen, and eight steps are enough for the menu to
        // replace it.
        GameHost host = new GameHost();
        assertEquals("SplashScreen", host.screen());
        host.run(8);
        assertEquals("MenuScreen", host.screen());
    }

    @Test
    public void theLandscapeMenuMakesRoomForTheBanner() throws InterruptedException {
        // 800x480 gives a landscape screen, and the banner cell is then expected to reserve 50
        // units of height.
        Play play = new Play("800x480");
        // the banner's height is reported from a thread that looks once a second
        Thread.sleep(1500);
        play.host.run(1);
        assertEquals(50, play.find(TopBar.class).bannerCell.getMinHeight(), 0.01f);
    }

    @Test
    public void soundToggleIsSaved() {
        Play play = new Play();
        TopBar header = play.find(TopBar.class);
        // Each tap flips mute and writes it to SaveData.
        play.tap(header.soundButton);
        assertTrue(SaveData.getInstance().isMute());
        play.tap(header.soundButton);
        assertFalse(SaveData.getInstance().isMute());
    }

    @Test
    public void backOnTheMainMenuExitsAfterConfirmation() {
        Play play = new Play();
        // Back on the main menu opens the exit dialog; buttonClose confirms it and finishes the
        // activity.
        play.stage().keyUp(Input.Keys.BACK);
        play.host.run(1);
        assertEquals("Do You want to exit FruitPunch?", ((TextView) play.view("text1")).getText().toString());
        play.click("buttonClose");
        play.host.run(1);
        assertTrue(play.host.activity.isFinishing());
    }

    @Test
    public void worldsAndLevelsOpenInOrder() {
        Play play = new Play();
        play.tap(play.find(TextButton.class, "Play"));
        play.readTutorial();
        Array<com.badlogic.gdx.scenes.scene2d.ui.Button> worlds = items(play.find(UpgradeList.class));
        // On a new save only the first world is open, and inside it only the first level. Tapping
        // the locked second level keeps the menu and opens no dialog.
        assertFalse(worlds.get(0).isDisabled());
        assertTrue(worlds.get(1).isDisabled());

        play.tap(worlds.get(0));
        Array<com.badlogic.gdx.scenes.scene2d.ui.Button> levels = items(play.find(ChapterGrid.class));
        // The grid holds one button for each level of world 0.
        assertEquals(World.get(0).levels.size, levels.size);
        assertTrue(levels.get(1).isDisabled());

        play.tap(levels.get(1));
        assertTrue(play.stage() instanceof MenuScreen);
        assertNull(play.dialog());
    }

    @Test
    public void anArcadeLevelUnlocksOnlyWithEnoughSeeds() {
        // a round of the first level and back, so the locked grid is built a second time
        Play play = LevelPlayTest.openFirstLevel();
        play.stage().keyUp(Input.Keys.BACK); // before the round starts, back leaves it
        play.host.run(3);
        // Two more backs and one step bring back the main menu, where Arcade is tapped.
        play.stage().keyUp(Input.Keys.BACK);
        play.stage().keyUp(Input.Keys.BACK);
        play.host.run(1);
        play.tap(play.find(TextButton.class, "Arcade"));
        play.tap(items(play.find(LevelGrid.class)).get(0));
        assertTrue(play.dialog() instanceof ShopDialog);
        // With no $EEDS, the first arcade level's dialog shows 0 and its buy button is disabled.
        assertEquals("You have 0 $EEDS.", ((TextView) play.view("textView1")).getText().toString());
        assertFalse(play.view("button1").isEnabled());
        play.click("ButtonClose");

        // After 200 are added, the same dialog enables button1. Buying closes the dialog and saves
        // the level as owned, and a later tap opens the level as a LevelScreen.
        award(play, 200);
        play.tap(items(play.find(LevelGrid.class)).get(0));
        assertEquals("You have 200 $EEDS.", ((TextView) play.view("textView1")).getText().toString());
        assertTrue(play.view("button1").isEnabled());
        play.click("button1");
        play.host.run(1);

        assertNull(play.dialog());
        assertTrue(SaveData.getInstance().hasWorld(ArcadeLevel.get(0).progressKey()));
        play.tap(items(play.find(LevelGrid.class)).get(0));
        play.readTutorial();
        play.host.run(3);
        assertTrue(play.stage() instanceof LevelScreen);
    }

    @Test
    public void buyingSeedsOpensTheStoreOfSeedPacks() {
        Play play = new Play();
        play.tap(play.find(TextButton.class, "Arcade"));
        play.tap(items(play.find(LevelGrid.class)).get(0));
        // button3 starts the score service's item store, filtered to the seeds tag.
        play.click("button3");
        Intent intent = play.started();
        assertEquals(GameItemsScreenActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new String[] {"seeds"}, intent.getStringArrayExtra("tags"));
    }


    @Test
    public void aGridTakesOneTapUntilItsDialogCloses() {
        Play play = openArcade();
        com.badlogic.gdx.scenes.scene2d.ui.Button locked = items(play.find(LevelGrid.class)).get(0);
        play.tap(locked);
        // a second tap that reaches the grid, as one made before the dialog's window shows does
        Vector2 at = play.stage().stageToScreenCoordinates(locked.localToStageCoordinates(new Vector2(locked.getWidth() / 2, locked.getHeight() / 2)));
        play.stage().touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        play.stage().touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        play.host.run(1);
        // Two taps still show only one dialog. Once it closes, a new tap shows a second.
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());

        play.click("ButtonClose");
        play.tap(locked);
        assertEquals(2, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
    }
}
