package com.torvira.comm.pay.aplipay.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks that the Alipay secure-pay app is on the device.
 */
public class MobileSecurePayHelper {

	static final String SECURE_PAY_PACKAGE = "com.alipay.android.app";

	private Context context;

	public MobileSecurePayHelper(Context context) {
		this.context = context;
	}

	/** False when the secure-pay app is not installed. */
	public boolean detectMobile_sp() {
		try {
			context.getPackageManager().getPackageInfo(SECURE_PAY_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
