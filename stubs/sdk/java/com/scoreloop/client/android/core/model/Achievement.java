/* Stand-in for the Scoreloop SDK (not served by any registry): a player's progress on one award. */
package com.scoreloop.client.android.core.model;

public class Achievement {
    private final Award award;
    private int value;
    private boolean needsSubmit;

    public Achievement(Award award) {
        this.award = award;
    }

    public Award getAward() {
        return award;
    }

    public boolean isAchieved() {
        return value >= award.getAchievingValue();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        if (value != this.value) {
            this.value = value;
            needsSubmit = true;
        }
    }

    public boolean needsSubmit() {
        return needsSubmit;
    }

    /** The server took the value. */
    public void submitted() {
        needsSubmit = false;
    }
}
