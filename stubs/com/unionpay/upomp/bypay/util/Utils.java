/*
 * Stand-in for the UnionPay mobile pay plug-in's set-up helper (com.unionpay.upomp.bypay.util.Utils).
 */
package com.unionpay.upomp.bypay.util;

public class Utils {

	private static String packageName;

	public static void setPackageName(String name) {
		packageName = name;
	}
}
