package com.zaldetro.games.fruitpunch.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldetro.games.fruitpunch.core.view.Callback;
import com.zaldetro.games.fruitpunch.core.view.unlock.DialogView;
import com.zaldetro.games.fruitpunch.core.view.unlock.UnlockPresenter;
import com.zaldetro.games.fruitpunch.android.R;

/**
 * Presents a dialog with two texts, three action buttons and a close
 * button, driven by a {@link UnlockPresenter}.
 */
public class ShopDialog extends Dialog implements DialogView {

    protected Button button1;              ///< Top button.
    protected Button button2;              ///< Middle button.
    protected Button closeButton;          ///< Option to dismiss the dialog.
    protected Button button3;
    
    protected Activity activity;           ///< Activity that launches the dialog.
    protected UnlockPresenter presenter;  ///< Presenter for this component.
    protected TextView topText;        ///< Top text of the dialog.
    protected TextView bottomText;     ///< Bottom text.
    protected ProgressBar progressBar; ///< Spinner that shows while loading.

	private Callback callback;

    /**
     * Create a dialog to show the user a given message, and provide
     * an action to take upon confirmation.
     *
     * @param activity Activity that launches the dialog.
     * @param strOnThreadFinished Message
     * @param onThreadFinished     Action handed to the presenter.
     * @param callback Notified when the dialog is dismissed.
     */
    public ShopDialog(Activity activity, String strOnThreadFinished, Runnable onThreadFinished, Callback callback) {
        // The presenter is created before the views exist. Its callbacks into this view must wait
        // until onCreate has assigned the fields.
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.presenter = new UnlockPresenter(this,strOnThreadFinished, onThreadFinished);

        // Hide the title bar so the window is smaller.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shopdialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Enable exit by tapping outside of the dialog.
        setCanceledOnTouchOutside(true);
    }
    
    @Override
	public void showSpinner() {
        progressBar.setVisibility(View.VISIBLE);
        topText.setVisibility(View.INVISIBLE);
        bottomText.setVisibility(View.INVISIBLE);
        button1.setVisibility(View.INVISIBLE);
        button2.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        button3.setVisibility(View.INVISIBLE);		
	}
    
    @Override
	public void setMessage(String text) {
    	// Text setters may be called off the UI thread, so they post their work to it.
    	activity.runOnUiThread(new SetTopTextRunnable(this, text));
	}
    
    @Override
	public void setActionDisabled(boolean disabled) {
    	// SetButton1EnabledRunnable enables button1 when the flag is false.
    	activity.runOnUiThread(new SetButton1EnabledRunnable(this, disabled));
	}
    
    @Override
	public void setDetail(String text) {
    	activity.runOnUiThread(new SetBottomTextRunnable(this, text));
	}

	@Override
	public void hideSpinner() {
		activity.runOnUiThread(new ShowShopButtonsRunnable(this));
	}

    @Override
    public void dismiss()
    {
		// Order: the presenter is stopped before the callback and the actual dismissal, so it
		// stops driving this view first.
		presenter.close();
		// Called on every dismissal, so callback must be non-null here.
		callback.onDone();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "custom.ttf");

        // Setup message and icons.
        topText = (TextView) findViewById(R.id.textView1);
        topText.setTypeface(customFont);

        bottomText = (TextView) findViewById(R.id.textView2);
        bottomText.setTypeface(customFont);

        progressBar = (ProgressBar) findViewById(R.id.progressBar3);
        // The spinner starts hidden until the presenter calls showLoading.
        progressBar.setVisibility(View.GONE);

        button1 = (Button) findViewById(R.id.button1);
        button1.setTypeface(customFont);
        // Button labels come from the presenter, so it must be able to answer before start is
        // called.
        button1.setText(presenter.getUnlockLabel());
        button1.setOnClickListener(new ShopPurchaseListener(this));

        button2 = (Button) findViewById(R.id.button2);
        button2.setTypeface(customFont);
        button2.setText(presenter.getEarnLabel());
        button2.setOnClickListener(new ShopSecondActionListener(this));

        button3 = (Button) findViewById(R.id.button3);
        button3.setTypeface(customFont);
        button3.setText(presenter.getBuyLabel());
        button3.setOnClickListener(new SeedsStoreListener(this));

        closeButton = (Button) findViewById(R.id.ButtonClose);
        closeButton.setTypeface(customFont);
        closeButton.setOnClickListener(new ShopCloseListener(this) );

        // The presenter starts last, once every view field is assigned, because its callbacks
        // touch those fields.
        presenter.attemptUnlock();
        
    }


	
}
