/*
 * Wraps ProgressDialog.show so the Alipay flow opens its waiting dialog in one call. The returned
 * dialog is already showing.
 */
package com.torvira.comm.pay.aplipay.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Small helpers of the Alipay pay flow.
 */
public class BaseHelper {

	public static ProgressDialog showProgress(Context context, CharSequence title, String message,
			boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}
}
