/* Stand-in for the Tapjoy SDK (not served by any registry): connects to the offer service and shows full-screen ads. */
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public class TapjoyConnect extends i {

    public static void requestTapjoyConnect(Context context, String appId, String secretKey, Hashtable<String, String> flags, final TapjoyConnectNotifier notifier) {
        // Always connects here; Tapjoy reports failures through connectFail.
        instance = new TapjoyConnect();
        instance.handler.post(new Runnable() {
            @Override
            public void run() {
                notifier.connectSuccess();
            }
        });
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void getFullScreenAd(final TapjoyFullScreenAdNotifier notifier) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifier.getFullScreenAdResponse();
            }
        });
    }

    /** The stand-in's full-screen ad has nothing to show. */
    public void showFullScreenAd() {
    }
}
