/*
 * Connects the shared game code to Android. It implements Assets and two listener interfaces from
 * the Tapjoy package, and keeps the premium flag in default shared preferences. It also chooses
 * between interstitial, feedback and remove-ads prompts. UI work is posted to the activity's UI
 * thread as small Runnable tasks. The tapjoy field stays null until attachTapjoy runs, and until
 * then offer requests fail at once and call activity.connectTapjoy.
 */
package com.zaldetro.games.fruitpunch.android;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.utils.Array;
import com.tapjoy.aj;
import com.tapjoy.i;
import com.tapjoy.v;
import com.zaldetro.games.fruitpunch.android.dialog.AndroidDialogHost;
import com.zaldetro.games.fruitpunch.core.assets.Assets;
import com.zaldetro.games.fruitpunch.core.ui2.BaseSkin;
import com.zaldetro.games.fruitpunch.core.view.unlock.BalanceListener;
import com.zaldetro.games.fruitpunch.core.view.unlock.PurchaseListener;
import com.zaldetro.games.fruitpunch.game.Transformer;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class PlatformBridge implements aj, v, Assets {

	/**
	 * Holds BalanceListener objects as raw Objects; addListener keeps each one at most once,
	 * compared by identity.
	 */
	protected final Array listeners = new Array();
	/**
	 * Transformers that are given the banner's measured height once WaitForLayoutTask sees it laid
	 * out.
	 */
	protected final List bannerHeightListeners = new LinkedList();
	private boolean premium;
	protected i tapjoy = null;
	protected FruitPunchAndroid activity;
	/**
	 * Counts maybeShowAd calls from 1; it times the feedback prompt (multiples of 13) and the
	 * remove-ads prompt (third call).
	 */
	private int showCount = 1;
	private AdFrequencyCounter adPacing = new AdFrequencyCounter() ;
	private String androidId = null;

	public PlatformBridge(final FruitPunchAndroid activity) {
		this.activity = activity;
		this.premium = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("premium",
				false);
	}

	private void refreshSystemUiVisibility() {
		// Runs only on API 12 and above; any reflection failure is swallowed and leaves the UI
		// flags as they were.
		if(Build.VERSION.SDK_INT > 11) {
			final View decorView = activity.getWindow().getDecorView();
			try {
				Method setSystemUiVisibility = View.class.getMethod("setSystemUiVisibility", int.class); 
				setSystemUiVisibility.invoke(decorView, 0);  
				setSystemUiVisibility.invoke(decorView, 1); //SYSTEM_UI_FLAG_LOW_PROFILE
			} catch(Exception  e) {}
		}
	}
	
	@Override
	public void onResume() {
		refreshSystemUiVisibility();
		registerTapjoyListener();
	}

	@Override
	public void a(int points) {
		ToastHelper.showStyledToast(activity, "You" + " earned " + points + " $EEDS",
                Toast.LENGTH_SHORT);
		registerTapjoyListener();
	}

	@Override
	public void requestOffers(final int min, final PurchaseListener offersCallback) {
		if (tapjoy != null) {
			tapjoy.a(min, new OfferCallback(this, offersCallback));
		} else {
			// Without a connection the caller is failed immediately, and a connection attempt is
			// started for later calls.
			offersCallback.onFailure();
			activity.connectTapjoy();
		}
	}

	protected void attachTapjoy(i tapjoy) {
		this.tapjoy = tapjoy;
		// The cast selects the overload of a that takes a v.
		tapjoy.a((v) this);
		registerTapjoyListener();
	}

	@Override
	public void addListener(final BalanceListener offerListener) {
		// The identity check stops duplicates, but re-registration with tapjoy happens on every
		// call.
		if (!listeners.contains(offerListener, true)) {
			listeners.add(offerListener);
		}
		registerTapjoyListener();
	}

	@Override
	public void addBannerHeightListener(final Transformer transformer) {
		bannerHeightListeners.add(transformer);
	}

	
	@Override
	public void a(final String offerId) {
		// This callback carries no point value, so each listener is given -1.
		for (final Object listener : listeners) {
			((BalanceListener) listener).onBalanceChanged(-1);
		}
	}

	@Override
	public void a(final String offerId, final int points) {
		for (final Object listener : listeners) {
			((BalanceListener) listener).onBalanceChanged(points);
		}
	}
	

	@Override
	public void setPremium(final boolean premium) {
		this.premium = premium;
		// Only turning premium on hides ads; turning it off leaves them hidden until the next show
		// request.
		if(premium) {
			hideAds();
		}
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
		editor.putBoolean("premium", premium);
		// commit writes synchronously, so the flag is on disk before this returns.
		editor.commit();
	}

	@Override
	public void installDialogHost() {
		refreshSystemUiVisibility();
		BaseSkin.setFactory(new AndroidDialogHost(activity));
	}

	@Override
	public void showToast(final String message) {
		ToastHelper.showStyledToast(activity, message, Toast.LENGTH_SHORT);
	}

	@Override
	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	@Override
	public void showAdsIfFree() {
		if (!premium) {
			activity.runOnUiThread(new ShowBannerTask(this));
		}
	}

	@Override
	public void maybeShowAd() {
		// shouldShowAd runs only for free players, thanks to short-circuiting. For a free player
		// interstitials fall on calls 2, 5, 8, 11, 15 and so on, so call 3 gets the remove-ads
		// prompt and call 13 the feedback prompt.
		if (!premium && adPacing.shouldShowAd()) {
			activity.runOnUiThread(new ShowInterstitialTask(this));
		} else if(showCount %13 == 0){
			activity.runOnUiThread(new FeedbackPromptTask(this));
		} else if(!premium && showCount == 3) {
			activity.runOnUiThread(new RemoveAdsPromptTask(this));
		}
		// Advances on every call, whether or not anything was shown.
		showCount++;
	}

	
	@Override
	public void registerTapjoyListener() {
		if (tapjoy != null) {
			// The cast selects the overload of a that takes an aj.
			tapjoy.a((aj) this);
		}
	}

	@Override
	public void showOffers() {
		if (tapjoy != null) {
			tapjoy.b();
		} else {
			showToast("Not connected. Are you online?");
			activity.connectTapjoy();
		}
	}

	
	@Override
	public void hideAds() {
		activity.hideAdAsync();	
	}

	@Override
	public void requestAd() {
		if(!premium){
			activity.showAdAsync();	
		}
	}

	@Override
	public void onAdClosed() {
		hideAds();
	}
	
	

	@Override
	public String getAndroidId() {
		// The value is cached once found; a null lookup is not cached, so it is retried on the
		// next call while "" is returned.
		if(androidId == null) {
			androidId = Settings.Secure.getString(activity.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return androidId == null ? "" : androidId;
	}

	@Override
	public int getVersionCode() {
		PackageManager manager = activity.getPackageManager();
		// Integer.MAX_VALUE is returned if the package lookup fails.
		int version = Integer.MAX_VALUE;
		try {
		    version =  manager.getPackageInfo(
		            activity.getPackageName(), 0).versionCode;
		} catch (final PackageManager.NameNotFoundException e) {
			
		}
		return version;
	}

}
