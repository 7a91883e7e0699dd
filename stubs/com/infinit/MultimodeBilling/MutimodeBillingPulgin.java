/*
 * Stand-in for the China Unicom Wo store billing plug-in
 * (com.infinit.MultimodeBilling.MutimodeBillingPulgin, sic). Billing always answers unpaid.
 */
package com.infinit.MultimodeBilling;

import android.app.Activity;

import com.infinit.MultimodeBilling.network.UpdateBalance;

public class MutimodeBillingPulgin {

	private static final MutimodeBillingPulgin instance = new MutimodeBillingPulgin();

	public static MutimodeBillingPulgin getInstance() {
		return instance;
	}

	public void init(String outid, String key, boolean debug, Activity activity, UpdateBalance result) {
		result.getUpdateBalanceFailed("支付失败：未付款");
	}
}
