/*
 * Stand-in for the UnionPay mobile pay plug-in's screen
 * (com.unionpay.upomp.bypay.activity.SplashActivity). Opened with the order XML (extra "xml"),
 * it closes without paying: the result it leaves for UPOMP.getPayResult answers unpaid.
 */
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;

import com.unionpay.upomp.bypay.util.UPOMP;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UPOMP.setPayResult("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><upomp application=\"UpPay.Rsp\">"
				+ "<respCode>9999</respCode>"
				+ "<respDesc>支付未完成</respDesc></upomp>");
		finish();
	}
}
