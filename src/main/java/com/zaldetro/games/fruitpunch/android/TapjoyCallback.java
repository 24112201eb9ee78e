/*
 * Notifier for the Tapjoy full-screen ad that showInterstitial requests: the ad is shown as soon
 * as its response arrives, and a failure code leads to nothing.
 */
package com.zaldetro.games.fruitpunch.android;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFullScreenAdNotifier;

class TapjoyCallback implements TapjoyFullScreenAdNotifier {
    final FruitPunchAndroid game;

    TapjoyCallback(FruitPunchAndroid game) {
        this.game = game;
    }

    @Override public void getFullScreenAdResponse () {
        TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
    }

    @Override public void getFullScreenAdResponseFailed (int code) {
    }

}
