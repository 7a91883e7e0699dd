/*
 * Stand-in for the umessage (AdPower) ad SDK's com.umessage.ads.AdRequest (outside code, not
 * shipped here).
 */
package com.umessage.ads;

public class AdRequest {

	public enum ErrorCode {
	}
}
