/*
 * Stand-in for the MobiSage ad SDK's com.mobisage.android.ads.AdOfSize (outside code, not shipped
 * here).
 */
package com.mobisage.android.ads;

public enum AdOfSize {
	Size_320X48, Size_NA
}
