/*
 * Stand-in for the Wooboo ad SDK's com.wooboo.adlib_android.WoobooAdView (outside code, not
 * shipped here): a plain view with the members TeleAdapter calls; it requests no advert.
 */
package com.wooboo.adlib_android;

import android.content.Context;
import android.view.View;

public class WoobooAdView extends View {

	public WoobooAdView(Context context, String pid, int backgroundColor, int textColor,
			boolean testMode, int refreshInterval) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
	}
}
