package com.torvira.comm.pay.aplipay.util;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.AlixPayService;

/**
 * Hands a signed order to the Alipay secure-pay app.
 */
public class MobileSecurePayer {

	/**
	 * The call runs on a worker thread; the app's result string comes back to handler as message
	 * what with the string in obj.
	 */
	public boolean pay(final String orderInfo, final Handler handler, final int what, Activity activity) {
		new Thread() {
			@Override
			public void run() {
				String result = AlixPayService.Pay(orderInfo);
				handler.sendMessage(handler.obtainMessage(what, result));
			}
		}.start();
		return true;
	}
}
