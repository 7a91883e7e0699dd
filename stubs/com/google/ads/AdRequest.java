/*
 * Stand-in for the Google AdMob SDK's com.google.ads.AdRequest (outside code, not shipped here).
 */
package com.google.ads;

public class AdRequest {
}
