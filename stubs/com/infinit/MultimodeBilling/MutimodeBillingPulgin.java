/*
 * Stand-in for the China Unicom Wo store billing plug-in
 * (com.infinit.MultimodeBilling.MutimodeBillingPulgin, sic). Billing answers unpaid unless a
 * test sets paid.
 */
package com.infinit.MultimodeBilling;

import android.app.Activity;

import com.infinit.MultimodeBilling.network.UpdateBalance;

public class MutimodeBillingPulgin {

	/** Set by tests only: the billing answers paid. */
	public static boolean paid;

	private static final MutimodeBillingPulgin instance = new MutimodeBillingPulgin();

	public static MutimodeBillingPulgin getInstance() {
		return instance;
	}

	public void init(String outid, String key, boolean debug, Activity activity, UpdateBalance result) {
		if (paid) {
			result.getUpdateBalanceSucess("");
		} else {
			result.getUpdateBalanceFailed("支付失败：未付款");
		}
	}
}
