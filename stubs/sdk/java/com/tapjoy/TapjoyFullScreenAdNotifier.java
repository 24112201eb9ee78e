/* Stand-in for the Tapjoy SDK (not served by any registry): hears whether a full-screen ad is ready. */
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
    void getFullScreenAdResponse();

    void getFullScreenAdResponseFailed(int error);
}
