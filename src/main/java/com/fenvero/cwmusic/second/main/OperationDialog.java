/*
 * Builds and shows a dialog for one song, with its name and singer, and routes taps on the Qq, Zl
 * and Cl buttons to one OperationListener. Call setMusicName and setSingerName before show,
 * because show copies them into the views when it inflates the layout. The listener is read at tap
 * time, so it may be set later. show sizes the window to 80% of the display width, and dismiss
 * closes it only while it is showing.
 */
package com.fenvero.cwmusic.second.main;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

public class OperationDialog {

	private final Context context;

	protected Dialog dialog;
	
	private String musicName;
	private String singerName;
	
	public OperationDialog(Context context){
		this.context = context;
	}
	
	/**
	 * Read by QqClickListener, ZlClickListener and ClClickListener on each tap; it may stay null,
	 * and then taps do nothing.
	 */
	OperationListener listener;
	
	private View createDialogView(Context context,Dialog dialog){
		View view = LayoutInflater.from(context).inflate(R.layout.operation_dialog,null);
		TextView musicNameText = (TextView) view.findViewById(R.id.operation_dialog_music_name);
		musicNameText.setText(musicName);
		TextView singerNameText =(TextView) view.findViewById(R.id.operation_dialog_music_songer);
		singerNameText.setText(singerName);
		
		Button qqButton = (Button) view.findViewById(R.id.operation_dialog_qq_button);
		qqButton.setOnClickListener(new QqClickListener(this));
		
		Button zlButton = (Button) view.findViewById(R.id.operation_dialog_zl_button);
		zlButton.setOnClickListener(new ZlClickListener(this));
		
		Button clButton = (Button) view.findViewById(R.id.operation_dialog_cl_button);
		clButton.setOnClickListener(new ClClickListener(this));
		return view;
	}
	
	public void show(){
		// Each call builds a new Dialog and overwrites this field, so dismiss reaches only the
		// latest one.
		dialog = new Dialog(context, R.style.Theme_McsSdkChargePromptDialog);
		View view = createDialogView(context, dialog);
		dialog.setContentView(view);
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager windowManager = dialogWindow.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		LayoutParams params = dialogWindow.getAttributes();
		params.height = LayoutParams.WRAP_CONTENT;
		// Example: a display 1080 pixels wide gives a dialog width of 864.
		params.width = (int) (display.getWidth() * 0.8);
		dialogWindow.setAttributes(params);
	}

	public void setListener(OperationListener listener) {
		this.listener = listener;		
	}

	public void setMusicName(String name) {
		this.musicName = name;
	}
	
	public void dismiss(){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	public void setSingerName(String name) {
		this.singerName = name;
	}

	
}
