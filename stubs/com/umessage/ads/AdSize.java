/*
 * Stand-in for the umessage (AdPower) ad SDK's com.umessage.ads.AdSize (outside code, not shipped
 * here).
 */
package com.umessage.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
