/*
 * Shows a modal dialog with the win_worning message and closes the screen when the dialog is
 * dismissed by its button or cancelled, so both ways out end the activity.
 */
package com.torvira.artist.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.torvira.artist.util.ExActivity;
import com.torvira.bytwo.R;

public class PopupWorningWinActivity  extends ExActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_worning);
		setTheme(R.style.Transparent);		
		new AlertDialog.Builder(PopupWorningWinActivity.this)
		.setMessage(R.string.win_worning)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				PopupWorningWinActivity.this.finish();
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				PopupWorningWinActivity.this.finish();
			}
		}).show();
	}
}
