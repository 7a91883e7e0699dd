/*
 * Shows a banner AdView inside the given AdNineSkyLayout, using the platform id from PlatformInfo
 * as its ad unit id. handle creates the view, adds it full-width and horizontally centred, then
 * starts loading; finish takes no action.
 */
package com.torvira.control.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.torvira.control.AdNineSkyLayout;
import com.torvira.control.obj.PlatformInfo;

public class GoogleAdMobAdapter extends BaseAdapter {

	private Context mContext;
	private PlatformInfo mPlatformInfo;
	private AdNineSkyLayout mAdNineSkyLayout; 
	
	public GoogleAdMobAdapter (Context context, AdNineSkyLayout adNineSkyLayout, PlatformInfo platformInfo) {
		super(context);
		mContext = context;
		mAdNineSkyLayout = adNineSkyLayout;
		mPlatformInfo = platformInfo;
	}

	@Override
	public void handle() {
		// Because of this cast, the context passed in must be an Activity, or handle throws
		// ClassCastException.
		AdView adView = new AdView((Activity) mContext, AdSize.BANNER, mPlatformInfo.getPlatformId());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		mAdNineSkyLayout.addView(adView, params);
		adView.loadAd(new AdRequest());
	}

	@Override
	public void finish() {
	}

}
