/*
 * Stand-in for the Google AdMob SDK's com.google.ads.AdView (outside code, not shipped here):
 * a plain view with the members GoogleAdMobAdapter calls; it loads no advert.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
