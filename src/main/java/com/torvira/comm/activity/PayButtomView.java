package com.torvira.comm.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torvira.comm.util.InitResoures;

/**
 * Foot of the phone pay list: the pay button (nskypayd_truepay) and the test button
 * (nskypayd_paytest).
 */
public class PayButtomView extends LinearLayout {

	public PayButtomView(Activity activity) {
		super(activity);
		LayoutInflater.from(activity).inflate(
				InitResoures.INSTANCE.findviewbystr("nskypayd_paybuttom", "layout"), this);
	}
}
