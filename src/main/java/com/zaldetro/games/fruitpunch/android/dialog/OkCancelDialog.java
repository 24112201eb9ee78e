package com.zaldetro.games.fruitpunch.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaldetro.games.fruitpunch.android.R;

/**
 * Dialog that presents two options, ok and cancel. Used to confirm whether
 * something should be done.
 * <p>
 * You can ask this dialog to only appear based on a user setting.
 */
public class OkCancelDialog extends Dialog {
    protected final boolean showAgain;     ///< Whether to display the "don't show this again" checkbox.
    protected CheckBox checkBox;           ///< Check box that indicates whether we should show this message again.
    protected String message;              ///< Message to show in the dialog.
    protected Runnable onConfirm;          ///< Action to perform if the user presses ok.

    /**
     * Create a dialog with the given parameters.
     * @param context    Context that owns the {@link Dialog}.
     * @param message    Message to show to the user in the dialog.
     * @param onConfirm  Action to run when the user presses ok.
     * @param showAgain Whether we should display the "don't show again" checkbox.
     */
    private OkCancelDialog(Context context, String message, Runnable onConfirm, boolean showAgain) {
        // The window feature must be requested before setContentView, or the framework throws.
        super(context);
        this.showAgain = showAgain;
        // Configure dialog appearance
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.okcanceldialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // A tap outside the dialog dismisses it without running onConfirm.
        setCanceledOnTouchOutside(true);

        // Set message and ok action.
        this.message = message;
       this.onConfirm = onConfirm;
    }

    /**
     * Show a dialog with the specified parameters, if allowed by user settings.
     * @param context    Context that owns the {@link Dialog}.
     * @param message    Message to show to the user in the dialog.
     * @param onConfirm  Action to run when the user presses ok.
     * @param showAgain Whether we should display the "don't show again" checkbox.
     *                  We show this dialog if it is enabled, or if showAgain is
     *                  false.
     *
     * @return Instance of the dialog created to present the message, or null
     *         if it was not shown.
     */
    public static OkCancelDialog showIfEnabled(Context context, String message, Runnable onConfirm, boolean
            showAgain) {
        // With showAgain false, preferences are never read, so the dialog always appears.
        boolean displayDialog = true;

        if (showAgain) {
            // Check if we should show the dialog.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The preference key is the decimal hash of the message, so identical messages share
            // one setting. For example, a hash of -12345 gives the key "-12345". It defaults to
            // true when the key has never been stored.
            displayDialog = prefs.getBoolean(Integer.toString(message.hashCode()), true);
        }

        OkCancelDialog dialog = null;
        // When the user has opted out, nothing is shown and onConfirm never runs.
        if (displayDialog) {
            dialog = new OkCancelDialog(context, message, onConfirm, showAgain);
            dialog.show();
        }

        return dialog;
    }

    @Override
    public void dismiss() {
        // Every dismissal path comes through here: ok, cancel and outside tap. That is why the
        // opt-out is saved here. The key must match the one read in showIfEnabled.
        if (showAgain && checkBox.isChecked()) {
            // Store the 'do not show again' setting associated with this message.
            Editor editor;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            String name = Integer.toString(message.hashCode());
            editor = prefs.edit();
            editor.putBoolean(name, false);
            // commit writes synchronously, so the setting exists before the next showIfEnabled
            // call.
            editor.commit();
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply custom font.
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "custom.ttf");
        // The text is set here rather than in the constructor, because views are only looked up
        // after onCreate.
        TextView popupText = (TextView) findViewById(R.id.text1);
        popupText.setTypeface(customFont);
        popupText.setText(message);

        // Setup the ok and cancel buttons
        Button okButton = (Button) (findViewById(R.id.buttonClose));
        okButton.setTypeface(customFont);
        okButton.setOnClickListener(new OkClickListener(this));

        final Button cancelButton = (Button) (findViewById(R.id.buttonCancel));
        cancelButton.setTypeface(customFont);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // The checkbox stays at its layout visibility unless showAgain is set.
        checkBox = (CheckBox) findViewById(R.id.checkBox1);
        if (showAgain) {
            checkBox.setVisibility(View.VISIBLE);
        }

    }
}
