/*
 * Keeps a circular window of samples, each stored already divided by the window size, so the
 * running sum is the window mean; average returns 0 until the window has been filled once.
 */
package com.zaldetro.games.util;

/**
 * Keeps a rolling average of the last *count* values.
 */
public final class RollingAverage
{
    int count = 0;
    int cursor = 0;
    float sum = 0;
    float[] samples;
    boolean stale=true;

    public RollingAverage(int count)
    {
        this.samples = new float[count];
    }

    public void add(float value)
    {
        count++;
        sum -= samples[cursor];
        // With size 4, adding 2, 4, 6 and 8 stores 0.5, 1, 1.5 and 2, and sum becomes 5, which is
        // their mean.
        samples[cursor] = value / samples.length;
        sum += samples[cursor++];
        if (cursor > (samples.length-1)) {
            cursor = 0;
        }
    }

    public boolean isFull()
    {
        return count >= samples.length;
    }

    public float average()
    {
        float average = 0;
        if (isFull())
        {
            if (stale)
            {
                float sum_ = 0f;
                for (int i = 0; i < samples.length; i++) {
                    sum_ += samples[i];
                }
                stale = false;
            }
            average = sum;
        }
        return average;
    }
}
