/*
 * Robolectric tests of the unlock dialog, ShopDialog, opened for a level key. Each test builds a
 * new Play, opens the dialog through open, then drives its buttons by view id and checks toasts,
 * log lines, saved worlds and the two counters. The counters record how often the dialog's unlock
 * Runnable and its Callback ran. They are instance fields, and JUnit makes a new test instance for
 * each test, so every test starts with both at zero.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tapjoy.ak;
import com.tapjoy.h;
import com.tapjoy.i;
import com.zaldetro.games.fruitpunch.Play;
import com.zaldetro.games.fruitpunch.android.PlatformBridge;
import com.zaldetro.games.fruitpunch.catalog.ArcadeLevel;
import com.zaldetro.games.fruitpunch.core.view.Callback;
import com.zaldetro.games.fruitpunch.core.view.unlock.Wallet;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;
import com.zaldetro.games.fruitpunch.save.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UnlockDialogTest {
    /**
     * Counts runs of the unlock Runnable. It is a one-element array so that the anonymous class
     * can change it.
     */
    private final int[] unlocked = new int[1];
    private final int[] done = new int[1];

    /**
     * Shows the dialog for key, then runs one host step so the dialog's contents, or an immediate
     * unlock for an owned key, are processed before the test reads any view.
     */
    private void open(Play play, String key) {
        new ShopDialog(play.host.activity, key, new Runnable() {
            @Override
            public void run() {
                unlocked[0]++;
            }
        }, new Callback() {
            @Override
            public void onDone() {
                done[0]++;
            }
        }).show();
        play.host.run(1);
    }

    @Test
    public void anOwnedLevelOpensWithoutAsking() {
        Play play = new Play();
        // Saving the world as owned first makes opening take the path with no purchase: both
        // callbacks run once and no button is clicked.
        SaveData.getInstance().addWorld(ArcadeLevel.get(2).progressKey());
        open(play, ArcadeLevel.get(2).progressKey());
        assertEquals(1, unlocked[0]);
        assertEquals(1, done[0]);
    }

    @Test
    public void aFailedSpendKeepsTheLevelLockedAndLetsTheUserTryAgain() {
        Play play = new Play();
        // This call is made before the dialog opens, and the dialog is then expected to read a
        // balance of 200.
        i.a().a(200, (h) new h() {
            public void a(String currency, int total) { }
            public void a(String error) { }
        });
        open(play, ArcadeLevel.get(2).progressKey());
        assertEquals("You have 200 $EEDS.", ((TextView) play.view("textView1")).getText().toString());
        // This call comes after the dialog has shown its balance and before button1 is clicked.
        // The click is then expected to fail with a toast, leave button1 enabled, leave the level
        // unsaved and never run the unlock Runnable.
        i.a().a(100, (ak) new ak() {
            public void a(String currency, int total) { }
            public void a(String error) { }
        });

        play.click("button1");
        assertEquals("Processing order failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(play.view("button1").isEnabled());
        assertFalse(SaveData.getInstance().hasWorld(ArcadeLevel.get(2).progressKey()));
        assertEquals(0, unlocked[0]);
    }

    @Test
    public void withoutAFreshBalanceTheWalletShowsTheSavedFunds() {
        Play play = new Play();
        SaveData.getInstance().setFunds(70);
        // A balance change wins over the saved funds: 20 is reported although 70 is saved.
        Wallet.getInstance().onBalanceChanged(20);
        assertEquals(20, Wallet.getInstance().getBalance());
        // The funds are saved again before the call on the assets object. Afterwards getBalance is
        // expected to fall back to the saved 70.
        SaveData.getInstance().setFunds(70);
        ((com.tapjoy.aj) ValueUtil.getAssets()).a("offline");
        assertEquals(70, Wallet.getInstance().getBalance());
    }

    @Test
    public void earnSeedsOpensTheOfferWallOrSaysThatTapjoyIsNotConnected() throws ReflectiveOperationException {
        Play play = new Play();
        open(play, ArcadeLevel.get(2).progressKey());
        play.click("button2");
        // While the service field is still set, pressing button2 writes one log line under the
        // Tapjoy tag.
        assertEquals(1, ShadowLog.getLogsForTag("Tapjoy").size());

        // Reflection clears PlatformBridge's private tapjoy field, so button2 takes the
        // not-connected branch. That branch shows a toast and logs nothing, so the count stays at
        // 1.
        Field tapjoy = PlatformBridge.class.getDeclaredField("tapjoy");
        tapjoy.setAccessible(true);
        tapjoy.set(ValueUtil.getAssets(), null);
        play.click("button2");
        assertEquals("Not connected. Are you online?", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowLog.getLogsForTag("Tapjoy").size());
    }
}
