/*
 * Writes the next step into the hidden page of the tutorial's two-page switcher, then flips to
 * that page, on the UI thread.
 */
package com.zaldetro.games.fruitpunch.android.dialog;

class TutorialTextRunnable implements Runnable {
    final TutorialDialog dialog;
    private final String text;
    private final String imageName;

    TutorialTextRunnable(TutorialDialog dialog, String text, String imageName) {
        this.dialog = dialog;
        this.text = text;
        this.imageName = imageName;
    }

    @Override
    public void run() {
        // Pages alternate. With page 0 showing, a step fills page 1 and showNext reveals it. The
        // following step fills page 0 and showPrevious returns to it.
        if (dialog.switcher.getDisplayedChild() == 0) {
            dialog.secondText.setText(text);
            dialog.setTutorialImage(dialog.secondImage, imageName);
            dialog.switcher.showNext();
        } else {
            dialog.firstText.setText(text);
            dialog.setTutorialImage(dialog.firstImage, imageName);
            dialog.switcher.showPrevious();
        }

    }
}
