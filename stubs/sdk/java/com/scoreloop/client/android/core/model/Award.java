/* Stand-in for the Scoreloop SDK (not served by any registry): an award and the value that wins it. */
package com.scoreloop.client.android.core.model;

public class Award {
    private final String identifier;
    private final int achievingValue;

    public Award(String identifier, int achievingValue) {
        this.identifier = identifier;
        this.achievingValue = achievingValue;
    }

    public String getLocalizedTitle() {
        return identifier;
    }

    public int getAchievingValue() {
        return achievingValue;
    }
}
