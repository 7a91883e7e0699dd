/*
 * Stand-in for the Wooboo ad SDK's com.wooboo.adlib_android.AdListener (outside code, not shipped
 * here).
 */
package com.wooboo.adlib_android;

public interface AdListener {

	void onFailedToReceiveAd(Object ad);

	void onReceiveAd(Object ad);
}
