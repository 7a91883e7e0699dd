/*
 * Puts a banner AdView from the com.umessage.ads library into the AdNineSkyLayout and keeps it in
 * mAdView so that finish can destroy it. handle starts the ad request, registers this object as
 * the listener, then adds the view full-width and centred. The listener callbacks take no action,
 * so the view stays in the layout whether or not an ad arrives.
 */
package com.torvira.control.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.torvira.control.AdNineSkyLayout;
import com.torvira.control.obj.PlatformInfo;
import com.umessage.ads.Ad;
import com.umessage.ads.AdListener;
import com.umessage.ads.AdRequest;
import com.umessage.ads.AdSize;
import com.umessage.ads.AdView;

public class PowerAdapter extends BaseAdapter implements AdListener{

	private Context mContext;
	private AdView mAdView;
	private PlatformInfo mPlatformInfo;
	private AdNineSkyLayout mAdNineSkyLayout;	
	
	public PowerAdapter (Context context, AdNineSkyLayout adNineSkyLayout, PlatformInfo platformInfo) {
		super(context);
		mContext = context;
		mAdNineSkyLayout = adNineSkyLayout;
		mPlatformInfo = platformInfo;
	}

	@Override
	public void handle() {
		AdRequest request = new AdRequest();
		mAdView = new AdView((Activity) mContext,
				AdSize.BANNER, "01234567890", mPlatformInfo.getPlatformId(), 0);
		mAdView.loadAd(request);
		mAdView.setAdListener(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		mAdNineSkyLayout.addView(mAdView, params);
	}

	@Override
	public void finish() {
		// mAdView stays null until handle runs, so this check lets finish be called on an adapter
		// whose handle never ran.
		if (mAdView != null){
			mAdView.destroy();
		}
	}

	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		
	}

	@Override
	public void onFullScreenAdFinished() {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		
	}
	
}
