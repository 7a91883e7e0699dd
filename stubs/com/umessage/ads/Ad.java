/*
 * Stand-in for the umessage (AdPower) ad SDK's com.umessage.ads.Ad (outside code, not shipped
 * here); only a parameter type of AdListener.
 */
package com.umessage.ads;

public interface Ad {
}
