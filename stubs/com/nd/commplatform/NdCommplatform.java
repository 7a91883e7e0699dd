/*
 * Stand-in for the 91 platform SDK (com.nd.commplatform, the 91 sign-in, pay and update
 * service): only the members the pay module calls. Initialisation and login succeed; a
 * payment is never made (the pay UI is left at once) and a pay check answers unpaid unless a
 * test sets paid. The version check finds no new version.
 */
package com.nd.commplatform;

import android.content.Context;

import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBuyInfo;

public class NdCommplatform {

	/** Set by tests only: the pay check answers paid. */
	public static boolean paid;

	private static final NdCommplatform instance = new NdCommplatform();

	private boolean logined;
	private NdMiscCallbackListener.OnPlatformBackground background;

	public static NdCommplatform getInstance() {
		return instance;
	}

	public int initial(int flag, NdAppInfo info) {
		return 0;
	}

	public boolean isLogined() {
		return logined;
	}

	public boolean isAutoLogin(Context context) {
		return false;
	}

	public void ndLogin(Context context, NdMiscCallbackListener.OnLoginProcessListener listener) {
		logined = true;
		listener.finishLoginProcess(0);
	}

	public void ndLogout(int mode, Context context) {
		logined = false;
	}

	/** The pay UI is left without paying: the pay callback gets -18004 (cancelled), then the background listener runs. */
	public int ndUniPayAsyn(NdBuyInfo info, Context context,
			NdMiscCallbackListener.OnPayProcessListener listener) {
		listener.finishPayProcess(-18004);
		if (background != null) {
			background.onPlatformBackground();
		}
		return 0;
	}

	public void ndCheckPaySuccess(String orderId, Context context, NdCallbackListener<Boolean> listener) {
		listener.callback(0, paid);
	}

	public void setOnPlatformBackground(NdMiscCallbackListener.OnPlatformBackground listener) {
		background = listener;
	}

	public void ndSetDebugMode(int mode) {
	}

	public void ndAppVersionUpdate(Context context, NdCallbackListener<Integer> listener) {
		listener.callback(0, 0);
	}

	public void ndEnterPlatform(int flag, Context context) {
	}
}
