/*
 * Tests the level rules: how each star type judges a finished game, how a level file sets a
 * level's fields, how SaveData keeps and migrates progress, and how the endless level plays out.
 * The star cases use an anonymous GameLevel whose getters return fixed figures, so no real round
 * runs. reload clears SaveData's static instance through reflection, so the next getInstance
 * builds a new object from what was stored. It is called only after save(), so there is data to
 * read.
 */
package com.zaldetro.games.fruitpunch.game.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zaldetro.games.fruitpunch.Play;
import com.zaldetro.games.fruitpunch.catalog.StringTable;
import com.zaldetro.games.fruitpunch.catalog.World;
import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.game.achievements.Achievement;
import com.zaldetro.games.fruitpunch.game.achievements.IAchievement;
import com.zaldetro.games.fruitpunch.save.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Loads the star by id and sets its threshold, so the same id can be tried just inside and
     * just outside the game's figure.
     */
    private static Achievement star(int id, int level) {
        Achievement achievement = Achievement.load(id);
        achievement.setLevel(level);
        return achievement;
    }

    private static SaveData reload() throws ReflectiveOperationException {
        Field instance = SaveData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return SaveData.getInstance();
    }

    @Test
    public void eachStarTestsItsOwnMeasure() {
        new Play();
        // 900 points, 61 s, best combo 4, 12 fruits thrown, 1 bomb, field empty
        GameLevel game = new GameLevel(0, 0) {
            public int getScore() { return 900; }
            public long getElapsedTime() { return 61000; }
            public int getMaxCombo() { return 4; }
            public int getFiredFruits() { return 12; }
            public int getBombCount() { return 1; }
            public int getBallCount() { return 0; }
        };
        // Each pair holds a threshold the game meets, then one it misses. Score and combo must
        // reach the threshold: 900 passes 800 but not 1000, and 4 passes 4 but not 5. Time and
        // thrown fruits must stay within it: 61 s passes 61 but not 60, and 12 passes 12 but not
        // 11. One bomb passes 1 but not 0.
        IAchievement[][] cases = {
            {star(0, 800), star(0, 1000)}, {star(1, 61), star(1, 60)}, {star(2, 4), star(2, 5)},
            {star(3, 12), star(3, 11)}, {star(4, 1), star(4, 0)}};
        for (IAchievement[] pair : cases) {
            assertTrue(pair[0].toString(), pair[0].isUnlocked(game));
            assertFalse(pair[1].toString(), pair[1].isUnlocked(game));
        }
        assertTrue(star(5, 1).isUnlocked(game));
        // 61 seconds is shown as minutes and seconds.
        assertEquals("1:01", star(1, 61).getLabel());
        assertEquals("Reach a combo of x4", star(2, 4).getDescription());
        assertEquals("Win", star(5, 1).getLabel());
    }

    @Test
    public void aLevelFileOverridesItsStyle() {
        new Play();
        // Level 7's file gives it its name and first gadget and turns off minimum-best.
        Level level = Level.create(7);
        assertEquals("Deep Pond", level.name);
        assertFalse(level.isMinimumBest());
        assertEquals(8, ((Number) level.gadgets.get(0)).intValue());
        assertEquals("EndlessMode1Delegate", Level.create(12).getDelegate());

        // Two calls for the same id: the first list holds 1, and the second call is expected to
        // see size 0.
        assertEquals(1, ((Number) Level.getTutorialIds(2).get(0)).intValue());
        assertEquals(0, Level.getTutorialIds(2).size);
    }

    @Test
    public void progressSurvivesARestartAndOldWorldKeysMigrate() throws Exception {
        // A fixed ANDROID_ID is stored before the game starts, so it is in place when SaveData is
        // first created and when it is reloaded.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        new Play();
        SaveData save = SaveData.getInstance();
        save.setHighScore(5, 1200, 0);
        save.unlockAchievement(5, 1);
        save.markSuccess(5);
        save.setBestTime(5, 42000, true);
        save.addWorld(World.get(1).progressKey());
        save.setFunds(33);
        save.setMute(true);
        save.save();

        // Every value set above is expected to return after the singleton is dropped and read
        // back.
        SaveData again = reload();
        assertEquals(1200, again.getHighScore(5));
        assertTrue(again.hasAchievement(5, 1) && !again.hasAchievement(5, 0));
        assertTrue(again.isSuccess(5));
        assertEquals(42000, again.getBestTime(5));
        assertTrue(again.hasWorld(World.get(1).progressKey()));
        assertEquals(33, again.getFunds());
        assertTrue(again.isMute());

        // Writes an old-format save, version 5, with the world stored under its cacheKey in local
        // storage. The external copy is deleted so that only this file is read. After reload the
        // world is expected under progressKey and no longer under cacheKey, and StringTable maps
        // the progressKey back to the cacheKey.
        Gdx.files.local("FruitPunchSave.json").writeString("{version:5,worldKeys:[\"" + World.get(1).cacheKey() + "\"]}", false);
        Gdx.files.external("data/FruitPunch/FruitPunchSave.json").delete();
        SaveData old = reload();
        assertTrue(old.hasWorld(World.get(1).progressKey()));
        assertFalse(old.hasWorld(World.get(1).cacheKey()));
        assertEquals(World.get(1).cacheKey(), StringTable.getInstance().translate(World.get(1).progressKey()));
    }

    @Test
    public void endlessModeKeepsSpawningAndEndsAsAWin() {
        Play play = new Play();
        ((Navigator) play.host.activity.getApplicationListener()).showLevelFresh(12, 1);
        play.host.run(6);
        GameLevel game = play.level();
        game.start();
        int field = game.getBallCount();
        // After 40 more steps the field must hold more balls than at start.
        play.host.run(40);
        assertTrue(game.getBallCount() > field);

        // Dropping an actor at (-1, 0) ends the round. In this level it ends as Success with a
        // Game Over label, while the same drop in the first level gives Failure.
        game.dropActor(new Vector2(-1, 0), true, -1);
        play.host.run(4);
        assertEquals(GameState.Success, game.getState());
        assertTrue(play.find(Label.class, "Game Over") != null);
        // the first records of a level where more is better
        assertEquals(game.getFiredFruits(), SaveData.getInstance().getFiredFruits(12));
        assertEquals(game.getBombCount(), SaveData.getInstance().getExplodedBombs(12));
    }
}
