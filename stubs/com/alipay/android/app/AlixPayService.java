/*
 * Stand-in for the Alipay secure-pay app (package com.alipay.android.app) and the pay service
 * that MobileSecurePayer calls: each order comes back unpaid (the user left the pay screen).
 */
package com.alipay.android.app;

public class AlixPayService {

	public static String Pay(String orderInfo) {
		return "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
