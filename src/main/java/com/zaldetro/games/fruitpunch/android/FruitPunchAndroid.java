/*
 * Activity that hosts the libGDX game in a RelativeLayout with a bottom banner ad, loads an
 * interstitial, and starts the score services and the Tapjoy connection. GameApp receives the
 * PlatformBridge and GameServices created here. Ad visibility changes reach the view through
 * runnables posted to the UI thread. Full-screen ads alternate between the interstitial and a
 * Tapjoy ad by way of adCounter.
 */
package com.zaldetro.games.fruitpunch.android;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.zaldetro.games.fruitpunch.core.GameApp;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;

public class FruitPunchAndroid extends AndroidApplication implements AdListener, TapjoyConnectNotifier {
    protected AdView adView;
    private PlatformBridge bridge;
    protected InterstitialAd interstitial;
    protected AdRequest adRequest;
    protected RelativeLayout layout;
    protected GameServices services;

    /**
     * Starts at 1 and grows by one per showInterstitial call, so the 4th, 8th, 12th call and so on
     * goes to Tapjoy.
     */
    private int adCounter = 1;

    @Override public void onCreate(Bundle savedInstanceState) {			// Create the game but wrap it in a ad view.
        super.onCreate(savedInstanceState);

        layout = new RelativeLayout(this);

        // Colour bit depths follow the display's pixel format so the GL surface matches it; any
        // format not listed falls back to 8 bits per channel with alpha.
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        switch (this.getWindowManager().getDefaultDisplay().getPixelFormat()) {
            case 7: //RGBA_4444
                cfg.r = 4;
                cfg.g = 4;
                cfg.b = 4;
                cfg.a = 4;
                break;
            case 3: //RGB_888
                cfg.r = 8;
                cfg.g = 8;
                cfg.b = 8;
                cfg.a = 0;
                break;
            case 11: //RGB_332
                cfg.r = 3;
                cfg.g = 3;
                cfg.b = 2;
                cfg.a = 0;
                break;
            case 4: //RGB_565
                cfg.r = 5;
                cfg.g = 6;
                cfg.b = 5;
                cfg.a = 0;
                break;
            case 6: //RGBA_5551
                cfg.r = 5;
                cfg.g = 5;
                cfg.b = 5;
                cfg.a = 1;
                break;
            default: // RGBA_8888
                cfg.r = 8;
                cfg.g = 8;
                cfg.b = 8;
                cfg.a = 8;
                break;
        }

        cfg.useCompass = true;
        cfg.useAccelerometer = true;
        // With the wakelock off, the screen may sleep during play.
        cfg.useWakelock = false;

        // Both are built before GameApp because it takes them; the GameServices constructor also
        // creates UserContextSync, which starts loading the user context at once.
        bridge = new PlatformBridge(this);
        services = new GameServices(this);
        
        // initializeForView returns the game view instead of setting it as content, so it can
        // share the layout with the banner.
        View gameView = initializeForView(new GameApp(bridge, services), cfg);
        layout.addView(gameView);
        // Create ad and "load" it.
        adView = new AdView(this, AdSize.a, "YOUR_ADMOB_BANNER_ID");
        adRequest = new AdRequest();
        // Device ids from R.array.testdevices are marked as test devices on one request, which is
        // reused for the banner, the interstitial and each reload.
        adRequest.setTestDevices(new HashSet<String>(Arrays.asList(getResources().getStringArray(R.array.testdevices))));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner is centred and pinned to the bottom edge, over the game view added earlier.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setVisibility(View.GONE);
        layout.addView(adView, params);

        setContentView(layout);

        // Make interstitial
        interstitial = new InterstitialAd(this, "YOUR_ADMOB_INTERSTITIAL_ID");
        // This activity receives interstitial events; onDismissScreen loads the next interstitial.
        interstitial.setAdListener(this);

        adView.loadAd(adRequest);
        interstitial.loadAd(adRequest);
        
        // Runs after the views are set up; it registers the achievement continuation and reads the
        // terms status.
        services.initialize();
        connectTapjoy();
        
        // Runs WelcomeBackRunnable 8 seconds after creation on a handler tied to this thread.
        new MainHandler().postDelayed(new WelcomeBackRunnable(this), 8000);
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        services.stopServices();
    }

    @Override
    public void onReceiveAd (Ad ad) {
        Log.i(getClass().getSimpleName(), "adReceive");
    }

    @Override
    public void onDismissScreen (Ad ad) {
        Log.i(getClass().getSimpleName(), "adDismissed");

        // Load the next interstitial
        interstitial.loadAd(adRequest);
    }

    @Override public void onFailedToReceiveAd (Ad ad, AdRequest.ErrorCode errorCode) {
        Log.i(getClass().getSimpleName(), "adFailed: " + errorCode);
    }
    
    @Override public void onPresentScreen (Ad ad) {
        Log.i(getClass().getSimpleName(), "adPresentScreen");
    }

    @Override public void onLeaveApplication (Ad ad) {
        Log.i(getClass().getSimpleName(), "adLeaveApp");

    }

    /**
     * hideAdAsync and showAdAsync may be called off the UI thread, so each posts a runnable that
     * calls hideAd or showAd there, since those touch the view directly.
     */
    protected void hideAdAsync () {
        runOnUiThread(new HideAdRunnable(this));
    }

    protected void showAdAsync () {
        runOnUiThread(new ShowAdRunnable(this));
    }

    protected void showAd () {
        adView.setVisibility(View.VISIBLE);
    }

    protected void hideAd () {
        adView.setVisibility(View.GONE);
    }

    protected void showInterstitial () {
        // The counter is read before it grows. Calls with counter 1, 2 and 3 show the interstitial
        // if it is ready; counter 4 gives 0 and goes to Tapjoy. An interstitial that is not ready
        // also falls back to Tapjoy.
        if (adCounter++ % 4 != 0
                && interstitial.isReady())
            interstitial.show();
        else
            TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(new TapjoyCallback(this));
    }

    protected void connectTapjoy () {
        // The outcome comes back to this activity through connectSuccess or connectFail.
        TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", new Hashtable<String, String>(), this);
    }

    @Override
    public void connectSuccess () {
        // The bridge gets the Tapjoy instance only after a successful connect.
        bridge.attachTapjoy(TapjoyConnect.getTapjoyConnectInstance());
    }
    
    @Override
    public void connectFail () {
    	
    }
}
