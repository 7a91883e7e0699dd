/*
 * Stand-in for the Google AdMob SDK's com.google.ads.AdSize (outside code, not shipped here).
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
