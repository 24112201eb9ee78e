/* Stand-in for the Scoreloop SDK (not served by any registry): the player and the context kept for them. */
package com.scoreloop.client.android.core.model;

import java.util.HashMap;
import java.util.Map;

public class User {
    private final Map<String, Object> context = new HashMap<String, Object>();

    public Map<String, Object> getContext() {
        return context;
    }
}
