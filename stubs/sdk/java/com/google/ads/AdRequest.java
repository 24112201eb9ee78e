/* Stand-in for the legacy AdMob SDK (not served by any registry): what an ad is asked with. */
package com.google.ads;

import java.util.Set;

public class AdRequest {
    public enum ErrorCode { NO_FILL, NETWORK_ERROR }

    public AdRequest setTestDevices(Set<String> devices) {
        // Ignored here; AdMob marks these devices to get test ads.
        return this;
    }
}
