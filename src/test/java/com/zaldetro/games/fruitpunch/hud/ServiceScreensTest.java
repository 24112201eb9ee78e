/*
 * Checks that buttons in the game open the score service's activities or a web page. Each test
 * reads the last Intent started by the Android activity. The leaderboard test starts from the
 * first level's result panel; the icon test starts from the main menu and finds its two icons
 * through buttons.
 */
package com.zaldetro.games.fruitpunch.hud;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.zaldetro.games.fruitpunch.Play;
import com.zaldetro.games.fruitpunch.ui.menu.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    @Test
    public void theResultPanelOpensThisLevelsLeaderboardOnceTheTermsAreAccepted() {
        Play play = LevelPlayTest.openFirstLevel();
        play.tap(LevelPlayTest.screen(play).overlay.result.leaderboardButton);
        Intent intent = play.started();
        assertEquals(LeaderboardsScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The panel is expected to pass mode 1 as an int extra.
        assertEquals(1, intent.getIntExtra("mode", -1));
    }

    @Test
    public void theMainMenuIconsOpenTheScoreServiceAndFacebook() {
        Play play = new Play();
        MainMenu home = play.find(MainMenu.class);
        play.tap(buttons(home)[0]);
        assertEquals(EntryScreenActivity.class.getName(), play.started().getComponent().getClassName());
        play.tap(buttons(home)[1]);
        // The second icon starts an intent whose data is a web address.
        assertEquals("https://www.facebook.com/", play.started().getDataString());
    }

    /** The home panel's two icon buttons: score service, then Facebook. */
    private static Button[] buttons(MainMenu home) {
        // Searches only the first child group of the home menu and keeps Button actors that are
        // not TextButtons, in child order, so index 0 and 1 follow the icons' order.
        java.util.List<Button> found = new java.util.ArrayList<Button>();
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : ((com.badlogic.gdx.scenes.scene2d.Group) home.getChildren().first()).getChildren()) {
            if (actor instanceof Button && !(actor instanceof TextButton)) {
                found.add((Button) actor);
            }
        }
        return found.toArray(new Button[0]);
    }
}
