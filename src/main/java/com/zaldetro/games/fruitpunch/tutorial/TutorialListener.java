/*
 * Callbacks that TutorialSteps uses to show each step, its progress and the end.
 */
package com.zaldetro.games.fruitpunch.tutorial;

public interface TutorialListener {
  public abstract void onFinished();

  public abstract void setProgress(String progress);

  public abstract void showStep(String image, String text);
}
