package com.torvira.artist.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torvira.bytwo.R;

public enum SCommon {
	INSTANCE;

	/**
	 * Shows the message resId in an alert that cannot be cancelled; its button marks the app as
	 * exiting and closes the activity.
	 */
	public void finishAppAlert(final Activity activity, int resId) {
		new AlertDialog.Builder(activity).setMessage(resId).setCancelable(false)
				.setPositiveButton(R.string.DoSure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						UiCommon.INSTANCE.setCanExitApp(true);
						activity.finish();
					}
				}).show();
	}
}
