/*
 * Stand-in for the umessage (AdPower) ad SDK's com.umessage.ads.AdListener (outside code, not
 * shipped here).
 */
package com.umessage.ads;

public interface AdListener {

	void onDismissScreen(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onFullScreenAdFinished();

	void onLeaveApplication(Ad ad);

	void onPresentScreen(Ad ad);

	void onReceiveAd(Ad ad);
}
