package com.torvira.comm.pay.aplipay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Checks that the Alipay secure-pay app is on the device.
 */
public class MobileSecurePayHelper {

	static final String SECURE_PAY_PACKAGE = "com.alipay.android.app";

	private Context context;

	public MobileSecurePayHelper(Context context) {
		this.context = context;
	}

	/** False, with a tip, when the secure-pay app is not installed. */
	public boolean detectMobile_sp() {
		try {
			context.getPackageManager().getPackageInfo(SECURE_PAY_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(context, "请先安装支付宝安全支付服务", Toast.LENGTH_SHORT).show();
			return false;
		}
	}
}
