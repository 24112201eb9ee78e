/*
 * Decides which maybeShowAd calls get an interstitial, with gaps that grow over time: shows fall
 * on call 2, then every 3rd call three times, every 4th four times, then every 5th.
 */
package com.zaldetro.games.fruitpunch.android;

import android.util.Log;

import java.util.Arrays;
import java.util.Stack;

class AdFrequencyCounter {

	public AdFrequencyCounter() {
		this.intervals.addAll(Arrays.asList(4, 4, 4, 4, 3,3,3, 2));
		// A Stack pops the last element added, so the list is used from its end and the first
		// threshold is 2.
		this.threshold = (Integer) intervals.pop();
	}
	
	private Stack intervals = new Stack();
	private int counter = 1;
	private int threshold;
	
	public boolean shouldShowAd() {
		Log.i(getClass().getSimpleName(), "adShowFullScreen: " + counter + " - " + threshold);
		final boolean show = ((counter % threshold) == 0);
		if(show) {
			// The counter is reset to 0 and then incremented to 1 below, so the count for the next
			// gap starts over.
			counter = 0;
			threshold = intervals.size() > 0 ? (Integer) intervals.pop() : 5;
		}
		counter++;
		return show;
	}
}
