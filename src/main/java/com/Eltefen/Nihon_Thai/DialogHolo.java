/*
 * Builds custom dialogs whose whole content comes from an inflated layout chosen by a theme
 * number, with the platform title bar turned off. The constructors look up a title view and up to
 * two buttons by id and keep them in fields. The setters then change text, visibility or click
 * handling on those views. Only setButtonExit and setButtonCancel attach listeners, so callers
 * give the positive button its action by finding R.id.buttonR on the dialog themselves. Which
 * setters work depends on the theme, because some layouts lack a title or a button and the
 * matching field stays null.
 */
package com.Eltefen.Nihon_Thai;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class DialogHolo extends Dialog implements DialogInterface {
	private final Context mContext;
	private TextView mTitle,mTextAbout;
	private Button mPositive,mNegative;
	boolean dismissed = false;


	/**
	 * The one-argument form always uses alert_dialog_holo, with a title and both buttons.
	 */
	public DialogHolo(Context context) {
		super(context);
		mContext = context;
		View display = View.inflate(mContext, R.layout.alert_dialog_holo, null);
		mTitle = (TextView) display.findViewById(R.id.alertTitle);
		mPositive = (Button) display.findViewById(R.id.buttonR);
		mNegative = (Button) display.findViewById(R.id.buttonL);
		// Requested before setContentView, since window features have to be requested before any
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(display);
	}
	@SuppressLint("InflateParams")
	public DialogHolo(Context context, int theme) {
		super(context);
		mContext = context;
		View display ;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Each case picks a layout and binds the views that layout has. An unlisted theme number
		// falls to default, which sets no content and leaves every view field null.
		switch (theme) {
		case 9:
			display = View.inflate(mContext, R.layout.alert_dialog_holo_d, null);
			mTitle = (TextView) display.findViewById(R.id.alertTitle);
			mPositive = (Button) display.findViewById(R.id.buttonR);
			mNegative = (Button) display.findViewById(R.id.buttonL);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(display);
			break;
		// Themes 2 and 3 are popups with a top and a bottom button and no title, so setTitle and
		// setButtonClear cannot be used with them.
		case 2:
			display = View.inflate(mContext, R.layout.popup2, null);
			mPositive = (Button) display.findViewById(R.id.buttonT);
			mNegative = (Button) display.findViewById(R.id.buttonB);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// Anchors the popup to the top-right corner; with top gravity, y = 74 moves it that
			// many pixels down from the top.
			getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
			getWindow().getAttributes().y = 74;
			setContentView(display);
			break;
		case 3:
			display = View.inflate(mContext, R.layout.popup2_d, null);
			mPositive = (Button) display.findViewById(R.id.buttonT);
			mNegative = (Button) display.findViewById(R.id.buttonB);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
			getWindow().getAttributes().y = 74;
			setContentView(display);
			break;
		case 0:
			display = View.inflate(mContext, R.layout.alert_dialog_voice, null);
			mTitle = (TextView) display.findViewById(R.id.alertTitle);
			mPositive = (Button) display.findViewById(R.id.buttonR);
			mNegative = (Button) display.findViewById(R.id.buttonL);
			setContentView(display);
			break;
		case 1:
			display = View.inflate(mContext, R.layout.alert_dialog_voice_d, null);
			mTitle = (TextView) display.findViewById(R.id.alertTitle);
			mPositive = (Button) display.findViewById(R.id.buttonR);
			mNegative = (Button) display.findViewById(R.id.buttonL);
			setContentView(display);
			break;
		case 5:
			display = View.inflate(mContext, R.layout.alert_dialog_radio_holo_d, null);
			mTitle = (TextView) display.findViewById(R.id.alertTitle);
			mPositive = (Button) display.findViewById(R.id.buttonR);
			mNegative = (Button) display.findViewById(R.id.buttonL);
			setContentView(display);
			break;
		// Themes 6 and 7 bind only the left button plus a text view for setTextAbout, so the
		// positive-button setters need another theme.
		case 6:
			display = View.inflate(mContext, R.layout.alert_dialog_about, null);
			mTitle = (TextView) display.findViewById(R.id.alertTitle);
			mNegative = (Button) display.findViewById(R.id.buttonL);
			mTextAbout = (TextView) display.findViewById(R.id.textView1);
			setContentView(display);
			break;
		case 7:
			display = View.inflate(mContext, R.layout.alert_dialog_about_d, null);
			mTitle = (TextView) display.findViewById(R.id.alertTitle);
			mNegative = (Button) display.findViewById(R.id.buttonL);
			mTextAbout = (TextView) display.findViewById(R.id.textView1);
			setContentView(display);
			break;
		case 10:
			display = View.inflate(mContext, R.layout.alert_dialog_radio_holo_light, null);
			mTitle = (TextView) display.findViewById(R.id.alertTitle);
			mPositive = (Button) display.findViewById(R.id.buttonR);
			mNegative = (Button) display.findViewById(R.id.buttonL);
			setContentView(display);
			break;
		case 11:
			display = View.inflate(mContext, R.layout.alert_dialog_radio_holo_dark, null);
			mTitle = (TextView) display.findViewById(R.id.alertTitle);
			mPositive = (Button) display.findViewById(R.id.buttonR);
			mNegative = (Button) display.findViewById(R.id.buttonL);
			setContentView(display);
			break;
		case 4:
			display = View.inflate(mContext, R.layout.alert_dialog_radio_holo, null);
			mTitle = (TextView) display.findViewById(R.id.alertTitle);
			mPositive = (Button) display.findViewById(R.id.buttonR);
			mNegative = (Button) display.findViewById(R.id.buttonL);
			setContentView(display);
			break;
		default:
			break;
		}
	}


	@Override
	public void setTitle(int titleId) {
		mTitle.setText(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}

	/**
	 * Labels the right button and makes a tap end the whole app process at once, without finishing
	 * any activity.
	 */
	public void setButtonExit(){
		mPositive.setText("Yes");
		mPositive.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				android.os.Process.killProcess(android.os.Process.myPid());   
			}
		});
	}
	/**
	 * cancel() closes the dialog the same way as a back press or an outside tap, so any cancel
	 * listener also runs.
	 */
	public void setButtonCancel(String Cancel){
		mNegative.setText(Cancel);
		mNegative.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancel();
			}
		});
	}
	/**
	 * GONE also frees the button's space in the layout, unlike INVISIBLE.
	 */
	public void setDisablePositiveButton(){
		mPositive.setVisibility(android.view.View.GONE);
	}
	/**
	 * Only sets text; the caller must attach the positive action, as the favorites screen does.
	 */
	public void setButtonClear(String messages){
		mTitle.setText(messages);
		mPositive.setText("Yes");
	}
	public void setButtonDelete(){
		mTitle.setText("Delete?");
		mPositive.setText("Yes");
	}
	public void setTextAbout(){
		mTextAbout.setText(R.string.abouttxt);
	}
}
