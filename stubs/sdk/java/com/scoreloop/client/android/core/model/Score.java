/* Stand-in for the Scoreloop SDK (not served by any registry): a submitted result in a game mode. */
package com.scoreloop.client.android.core.model;

import java.util.Map;

public class Score {
    private final Double result;
    private Integer mode = 0;

    public Score(Double result, Map<String, Object> context) {
        this.result = result;
    }

    public Double getResult() {
        return result;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }
}
