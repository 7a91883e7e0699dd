/*
 * Stand-in for the umessage (AdPower) ad SDK's com.umessage.ads.AdView (outside code, not shipped
 * here): a plain view with the members PowerAdapter calls; it loads no advert.
 */
package com.umessage.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String appId, String adId, int mode) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void destroy() {
	}
}
