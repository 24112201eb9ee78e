/*
 * Drives TutorialSteps with a listener that records every call, using tutorial ids 1 and 14. The
 * test checks the exact order of shown steps, progress labels and finish, and that the completion
 * Runnable runs once.
 */
package com.zaldetro.games.fruitpunch.tutorial;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialStepsTest {

    @Test
    public void stepsShowInOrderAndCompleteOnce() {
        new Play();
        final StringBuilder seen = new StringBuilder();
        final int[] completed = new int[1];
        TutorialSteps steps = new TutorialSteps(new TutorialListener() {
            @Override
            public void showStep(String image, String text) {
                seen.append(image).append(':').append(text).append('|');
            }

            @Override
            public void setProgress(String progress) {
                seen.append(progress).append('|');
            }

            @Override
            public void onFinished() {
                seen.append("finished");
            }
        }, new Array(new Object[] {1f, 14f}), new Runnable() {
            @Override
            public void run() {
                completed[0]++;
            }
        });

        // start shows the first step and 1/2, the first advance shows the second step and 2/2, and
        // the second advance finishes. The third advance adds nothing, so the finish and the
        // Runnable each happen once.
        steps.start();
        steps.advance();
        steps.advance();
        steps.advance();

        assertEquals("bomb:Hit a bomb hard with a fruit:\nit bursts every fruit nearby.|1/2|"
                + "shop:Open a world early with $EEDS.|2/2|finished", seen.toString());
        assertEquals(1, completed[0]);
        // shouldShowAlways is expected to be true for id 7 and false for id 0.
        assertEquals(true, TutorialSteps.shouldShowAlways(7));
        assertEquals(false, TutorialSteps.shouldShowAlways(0));
    }
}
