/*
 * Receives ProgressAction's per-act progress fraction, then one completion call.
 */
package com.zaldetro.games.util.action;

public interface ProgressTarget {
    public void onFinish();
    public void onProgress(float progress);
}
