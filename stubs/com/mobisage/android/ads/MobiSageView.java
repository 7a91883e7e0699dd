/*
 * Stand-in for the MobiSage ad SDK's com.mobisage.android.ads.MobiSageView (outside code, not
 * shipped here): a plain view with the members SageAdapter calls; it requests no advert.
 */
package com.mobisage.android.ads;

import android.content.Context;
import android.view.View;

public class MobiSageView extends View {

	public MobiSageView(Context context, String publisherId) {
		super(context);
	}

	public void setViewSize(AdOfSize size) {
	}

	public void setInterval(int seconds) {
	}

	public void startRequest() {
	}
}
