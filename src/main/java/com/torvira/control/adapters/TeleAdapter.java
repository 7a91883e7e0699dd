/*
 * Adds a WoobooAdView to the AdNineSkyLayout and registers this object as its listener. The
 * platform id and the refresh interval from PlatformInfo go straight to the view's constructor.
 * The view fills the layout's width and wraps its height, and the listener callbacks and finish
 * take no action.
 */
package com.torvira.control.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.torvira.control.AdNineSkyLayout;
import com.torvira.control.obj.PlatformInfo;
import com.wooboo.adlib_android.AdListener;
import com.wooboo.adlib_android.WoobooAdView;

public class TeleAdapter extends BaseAdapter implements AdListener {

	private Context mContext;
	private PlatformInfo mPlatformInfo;
	private AdNineSkyLayout mAdNineSkyLayout;	
	
	public TeleAdapter (Context context, AdNineSkyLayout adNineSkyLayout, PlatformInfo platformInfo) {
		super(context);
		mContext = context;
		mAdNineSkyLayout = adNineSkyLayout;
		mPlatformInfo = platformInfo;
	}

	@Override
	public void handle() {
		WoobooAdView woobooAdView = new WoobooAdView(mContext, mPlatformInfo.getPlatformId(),
				0, -1, false, mPlatformInfo.getIntervalTime());
		woobooAdView.setAdListener(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// These are plain ViewGroup.LayoutParams, so unlike the AdView adapters no horizontal
		// gravity is set.
		mAdNineSkyLayout.addView(woobooAdView, params); 
	}

	@Override
	public void finish() {
		
	}

	@Override
	public void onFailedToReceiveAd(Object ad) {
		
	}

	@Override
	public void onReceiveAd(Object ad) {
		
	}
	
}
