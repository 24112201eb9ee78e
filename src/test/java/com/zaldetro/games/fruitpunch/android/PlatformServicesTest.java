/*
 * Robolectric tests that boot the game through Play and drive the platform bridge from
 * ValueUtil.getAssets() or the activity's services. They check what the player would see:
 * interstitial log entries, native dialog texts, started intents, toasts, and the state left in
 * the Scoreloop singleton, SaveData and the Wallet. Each test builds its own Play, which drops
 * earlier singletons first, so no state carries over between tests. After most calls the test runs
 * the host a frame so that queued work takes effect before asserting.
 */
package com.zaldetro.games.fruitpunch.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.scoreloop.client.android.core.model.GameItem;
import com.scoreloop.client.android.ui.GameItemsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.zaldetro.games.fruitpunch.Play;
import com.zaldetro.games.fruitpunch.android.dialog.OkCancelDialog;
import com.zaldetro.games.fruitpunch.catalog.StringTable;
import com.zaldetro.games.fruitpunch.catalog.World;
import com.zaldetro.games.fruitpunch.core.view.unlock.Wallet;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.fruitpunch.save.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {

    /**
     * Counts the interstitials by the "adPresentScreen" messages logged under the
     * "FruitPunchAndroid" tag; ShadowLog is reset for each test, so the count starts at zero.
     */
    private static int interstitialsShown() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FruitPunchAndroid")) {
            shown += item.msg.equals("adPresentScreen") ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void levelStartsPaceTheInterstitialsAndTheRemoveAdsPrompt() {
        Play play = new Play();
        PlatformBridge bridge = (PlatformBridge) ValueUtil.getAssets();

        // The first level start shows no interstitial, the second shows one, and the third brings
        // the remove-ads prompt instead of a second ad, so the count stays at one.
        bridge.maybeShowAd();
        play.host.run(1);
        assertEquals(0, interstitialsShown());
        bridge.maybeShowAd();
        play.host.run(1);
        assertEquals(1, interstitialsShown());
        bridge.maybeShowAd();
        play.host.run(1);
        assertEquals("Do you want to remove the ads?", ((TextView) play.view("text1")).getText().toString());
        assertEquals(1, interstitialsShown());

        // buttonClose here confirms the prompt and opens the items screen, filtered to the "ads"
        // tag.
        play.click("buttonClose");
        Intent items = play.started();
        assertEquals(GameItemsScreenActivity.class.getName(), items.getComponent().getClassName());
        assertArrayEquals(new String[] {"ads"}, items.getStringArrayExtra("tags"));
    }

    @Test
    public void theFeedbackPromptsOkOpensTheGamesStorePage() {
        Play play = new Play();
        PlatformBridge bridge = (PlatformBridge) ValueUtil.getAssets();
        // With premium set, thirteen level starts in a row, followed by a single frame, bring the
        // feedback prompt rather than an ad.
        bridge.setPremium(true);
        for (int i = 0; i < 13; i++) {
            bridge.maybeShowAd();
        }
        play.host.run(1);
        assertEquals("You seem to like FruitPunch. Please give us your feedback.", ((TextView) play.view("text1")).getText().toString());
        play.click("buttonClose");
        // FeedbackCallback tries the market URI first, and the test expects that first intent, not
        // the web fallback.
        assertEquals("market://details?id=" + play.host.activity.getPackageName(), play.started().getDataString());
    }

    @Test
    public void premiumIsKeptAndShowsNoAds() {
        Play play = new Play();
        ((PlatformBridge) ValueUtil.getAssets()).setPremium(true);
        play.host.run(1);
        assertEquals(View.GONE, play.host.activity.adView.getVisibility());

        // A second bridge on the same activity must still treat the game as premium: six more
        // level starts and ad requests show no interstitial and leave the banner hidden.
        PlatformBridge again = new PlatformBridge(play.host.activity);
        for (int i = 0; i < 6; i++) {
            again.maybeShowAd();
            again.requestAd();
            play.host.run(1);
        }
        assertEquals(0, interstitialsShown());
        assertEquals(View.GONE, play.host.activity.adView.getVisibility());
    }

    @Test
    public void aConfirmationTurnedOffStaysOff() {
        Play play = new Play();
        // Passing true shows the "don't ask again" checkbox; once it is checked and the dialog
        // cancelled, later calls with true return null, while false still shows the dialog.
        OkCancelDialog.showIfEnabled(play.host.activity, "Do you want to remove the ads?", null, true);
        CheckBox checkBox = (CheckBox) play.view("checkBox1");
        assertEquals(View.VISIBLE, checkBox.getVisibility());
        checkBox.setChecked(true);
        play.click("buttonCancel");

        assertNull(OkCancelDialog.showIfEnabled(play.host.activity, "Do you want to remove the ads?", null, true));
        assertNotNull(OkCancelDialog.showIfEnabled(play.host.activity, "Do you want to remove the ads?", null, false));
    }

    @Test
    public void aNewHighScoreIsSubmittedAndItsRankShown() {
        Play play = new Play();
        // Clearing the stored scores lets the submitted score rank first.
        ScoreloopManagerSingleton.get().getScores().clear();
        SaveData.getInstance().setHighScore(3, 700, 0);
        play.host.run(1);
        // Submitting the new high score sends the level's score and the new total, and the rank
        // comes back as a toast.
        assertEquals("Your're #1!", ShadowToast.getTextOfLatestToast());
        // the level's score and the new total
        assertEquals(2, ScoreloopManagerSingleton.get().getScores().size());
    }

    @Test
    public void starCountsRaiseTheStarAchievementsUpToTheirThresholds() {
        Play play = new Play();
        // Sixty stars complete stars50 and set stars100's progress to 60 without completing it.
        play.host.activity.services.onStarCountChanged(60);
        play.host.run(1);

        assertTrue(ScoreloopManagerSingleton.get().a("stars50").isAchieved());
        assertEquals(60, ScoreloopManagerSingleton.get().a("stars100").getValue());
        assertFalse(ScoreloopManagerSingleton.get().a("stars100").isAchieved());
        assertEquals("Unlocked stars50", ShadowToast.getTextOfLatestToast());

        // A lower count of 40 leaves that progress at 60, so progress only rises.
        play.host.activity.services.onStarCountChanged(40);
        assertEquals(60, ScoreloopManagerSingleton.get().a("stars100").getValue());
    }

    @Test
    public void unlockKeysAreMergedBothWays() {
        Play play = new Play();
        // The remote user context holds world 1's cache key and the local keys hold world 0's
        // progress key; onItems returns true and merges each side into the other.
        Map<String, Object> context = ScoreloopManagerSingleton.get().b().getUser().getContext();
        context.put("unlockKeys2", "[\"" + World.get(1).cacheKey() + "\"]");
        Array keys = new Array();
        keys.add(World.get(0).progressKey());

        assertTrue(play.host.activity.services.onItems(keys));

        assertTrue(keys.contains(World.get(1).progressKey(), false));
        String remote = (String) context.get("unlockKeys2");
        assertTrue(remote.contains(StringTable.getInstance().translate(World.get(0).progressKey())));
    }

    @Test
    public void aBoughtSeedPackStaysPendingUntilItIsAwarded() {
        Play play = new Play();
        // Building the reporter records a pending award of 1000 in SaveData at once, and the next
        // frame awards it, clears it and shows the toast.
        new PendingEventReporter(play.host.activity, 1000, "b6f9fe56-1093-41cd-a28f-9001a61340b4", "1", play.host.activity.services.purchaseChecker.handler);
        assertEquals(1, SaveData.getInstance().getPending().size);

        play.host.run(1);
        assertEquals(0, SaveData.getInstance().getPending().size);
        assertEquals("You now have 1000 $EEDS", ShadowToast.getTextOfLatestToast());

        OrderedMap award = new OrderedMap();
        award.put("value", 1000f);
        award.put("name", "b9813f79-b9cd-426b-b21c-4091cd7b1ced");
        award.put("DATE", "2");
        // The pending entry is keyed by the hashCode of the value text, name and DATE joined, e.g.
        // "1000.0" + name + "2", since 1000f prints as "1000.0".
        String hash = Integer.toString(("1000.0" + award.get("name") + "2").hashCode());
        SaveData.getInstance().putPending(hash, award);
        // flushPending reports true with one entry waiting; the entry stays in SaveData until the
        // next frame awards it.
        assertTrue(PendingEventReporter.flushPending(play.host.activity.services.purchaseChecker.handler));
        assertEquals(1, SaveData.getInstance().getPending().size);
        play.host.run(1);
        assertEquals(0, SaveData.getInstance().getPending().size);
        Wallet.getInstance().refresh();
        play.host.run(1);
        // Both awards of 1000 add up to 2000 once the wallet is refreshed and a frame has run.
        assertEquals(2000, Wallet.getInstance().getBalance());
    }
}
