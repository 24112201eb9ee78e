/* Stand-in for the Scoreloop SDK (not served by any registry): hears how a request ended. */
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {
    void requestControllerDidFail(RequestController controller, Exception exception);

    void requestControllerDidReceiveResponse(RequestController controller);
}
