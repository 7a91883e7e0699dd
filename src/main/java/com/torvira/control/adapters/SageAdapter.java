/*
 * Adds a MobiSageView to the AdNineSkyLayout, sized from the screen width and refreshing at the
 * interval in PlatformInfo. handle sets the size and interval first, adds the view with layout
 * params from AdNineSkyManager, and only then calls startRequest.
 */
package com.torvira.control.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.Display;

import com.mobisage.android.ads.AdOfSize;
import com.mobisage.android.ads.MobiSageView;
import com.torvira.control.AdNineSkyLayout;
import com.torvira.control.AdNineSkyManager;
import com.torvira.control.obj.PlatformInfo;

public class SageAdapter extends BaseAdapter {

	private Context mContext;
	private PlatformInfo mPlatformInfo;
	private MobiSageView mAdView;
	private AdNineSkyLayout mAdNineSkyLayout;	
	
	public SageAdapter (Context context, AdNineSkyLayout adNineSkyLayout, PlatformInfo platformInfo) {
		super(context);
		mContext = context;
		mAdNineSkyLayout = adNineSkyLayout;
		mPlatformInfo = platformInfo;
	}

	@Override
	public void handle() {
		mAdView = new MobiSageView(mContext, mPlatformInfo.getPlatformId());
		mAdView.setViewSize(getViewSize());
		mAdView.setInterval(mPlatformInfo.getIntervalTime());
		mAdNineSkyLayout.addView(mAdView, AdNineSkyManager.getLayoutParams(mContext)); 	
		mAdView.startRequest();
	}

	@Override
	public void finish() {
		
	}
	
	/**
	 * Sage广告View的尺寸，根据手机屏幕宽度选择
	 * @return
	 */
	private AdOfSize getViewSize () {
		// Requires an Activity context. Widths under 480 get Size_320X48: for example, 320 gives
		// Size_320X48, while 480 or 720 give Size_NA.
		Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        
        if (screenWidth<480){
            return AdOfSize.Size_320X48;
        }
        
        return AdOfSize.Size_NA;
	}

}
