/*
 * Stand-in for the UnionPay mobile pay plug-in (com.unionpay.upomp.bypay.util.UPOMP): holds the
 * result XML of the last payment that the plug-in's screen (SplashActivity) left.
 */
package com.unionpay.upomp.bypay.util;

public class UPOMP {

	private static String payResult;

	public static void init() {
		payResult = null;
	}

	public static String getPayResult() {
		return payResult;
	}

	/** Set by the plug-in's own screen when it closes. */
	public static void setPayResult(String xml) {
		payResult = xml;
	}
}
