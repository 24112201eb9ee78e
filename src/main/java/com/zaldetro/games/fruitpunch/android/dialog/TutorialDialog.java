package com.zaldetro.games.fruitpunch.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.badlogic.gdx.utils.Array;
import com.zaldetro.games.fruitpunch.core.view.Callback;
import com.zaldetro.games.fruitpunch.tutorial.TutorialListener;
import com.zaldetro.games.fruitpunch.tutorial.TutorialSteps;
import com.zaldetro.games.fruitpunch.android.R;

/**
 * Display a tutorial dialog with multiple steps.
 */
public class TutorialDialog extends Dialog implements TutorialListener {
    /**
     * Steps alternate between two pages of a ViewSwitcher, so each step can animate in while the
     * previous one is still showing.
     */
    protected final Activity activity;
    protected final TutorialSteps presenter; ///< Presenter that manages updates to the dialog.
    protected final Callback listener;            ///< Notified when the dialog is dismissed.

    protected ViewSwitcher switcher;

    protected TextView firstText;            ///< Explanation text of the dialog.
    protected TextView secondText;           ///< Second dialog view.
    protected ImageView firstImage;          ///< Image for the first dialog page.
    protected ImageView secondImage;         ///< Image for the second dialog page

    /**
     * Create a dialog with the given parameters.
     * @param activity Activity that owns the {@link Dialog}.
     * @param strings  List of strings that can be split into pairs of image
     *                 names and display text.
     * @param onThreadFinished What to do at the end of the tutorial.
     * @param listener Object notified when the dialog is dismissed; may be null.
     */
    public TutorialDialog(Activity activity, Array strings, Runnable onThreadFinished, Callback listener) {
        super(activity);
        this.activity = activity;
        this.presenter = new TutorialSteps(this, strings, onThreadFinished);
        this.listener = listener;

        // Configure dialog appearance
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tutorialdialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Outside taps are ignored, so the tutorial can only end through the presenter finishing.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onFinished() {
        // Ends through dismiss, so the listener is notified.
        dismiss();
    }

    @Override
    public void setProgress(String progressText) {
        // This is not used by the Android platform.
    }

    /**
     * Set the given drawable resource, prefixed with "tut_", on the given
     * view, if such a resource exists.
     * @param imageView       View that should contain the image.
     * @param imageString     Name of the image resource to use.
     */
    protected void setTutorialImage(ImageView imageView, String imageString) {
        // Looks up the drawable named "tut_" plus the image name. For example, "jump" becomes
        // R.drawable.tut_jump.
        int imageId = getContext().getResources().getIdentifier("tut_" + imageString,
                "drawable", getContext().getPackageName());
        // getIdentifier returns 0 for an unknown name. In that case the view keeps its previous
        // image.
        if (imageId != 0) {
            imageView.setImageDrawable(getContext().getResources().getDrawable(imageId));
            imageView.invalidate();
        }
    }

    @Override
    public void showStep(String imageName, String text) {
        // Steps may be requested off the UI thread, so the page swap is posted to it.
        activity.runOnUiThread(new TutorialTextRunnable(this, text, imageName));
    }

    @Override
    public void dismiss() {
        // The listener may be null; TutorialDialog is documented to accept that.
        if (listener != null) {
            listener.onDone();
        }

        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.switcher = (ViewSwitcher) findViewById(R.id.tutorialSwitcher);
        // Taps on the switcher advance the tutorial; there are no separate buttons.
        switcher.setOnClickListener(new TutorialNextListener(this));

        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "custom.ttf");

        // Setup message and icons.
        firstText = (TextView) findViewById(R.id.textTutorial1);
        secondText = (TextView) findViewById(R.id.textTutorial2);

        firstText.setTypeface(customFont);
        secondText.setTypeface(customFont);

        firstImage = (ImageView) findViewById(R.id.imageTutorial1);
        secondImage = (ImageView) findViewById(R.id.imageTutorial2);

        // The presenter starts after the switcher and page views are assigned, because showStep
        // uses them.
        presenter.start();
    }
}
