/* Stand-in for the Tapjoy SDK (not served by any registry): hears how connecting ended. */
package com.tapjoy;

public interface TapjoyConnectNotifier {
    void connectSuccess();

    void connectFail();
}
