/*
 * On each broadcast it receives, initializes the shared MessageManager singleton with the app id
 * from UiCommon, this device's unique id, the notification icon, RootActivity as the class to
 * open, UiCommon.MEG_TYPE and the package name.
 */
package com.torvira.artist.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvira.artist.activity.RootActivity;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;
import com.torvira.comm.BaseCommon;
import com.torvira.comm.messagecenter.MessageManager;

public class AutoStartReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("AutoStartReceiver", "AutoStartReceiver start");
		MessageManager.INSTANCE.initialize(context,UiCommon.INSTANCE.getAppid(), "YOUR_APP_ID", "YOUR_APP_KEY",BaseCommon.INSTANCE.getPhoneUniqueId(context),0, 1, 0, R.drawable.icon_25, RootActivity.class,UiCommon.MEG_TYPE, context.getPackageName());
	}
}
