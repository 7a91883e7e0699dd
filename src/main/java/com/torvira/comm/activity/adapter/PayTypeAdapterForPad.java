package com.torvira.comm.activity.adapter;

import android.content.Context;

/**
 * The pay type rows of the pad pay dialog (layout nskypayd_pad_paytype_item).
 */
public class PayTypeAdapterForPad extends PayTypeAdapter {

	public PayTypeAdapterForPad(Context context) {
		super(context, "nskypayd_pad_paytype_item");
	}
}
