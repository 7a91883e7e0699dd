package com.torvira.control.obj;

/**
 * An ad network to show: its code (Platform), its id with that network (for ADNINESKY, the
 * position code of the app's own adverts) and its refresh interval in seconds.
 */
public class PlatformInfo {
	private int platform;
	private String platformId;
	private int intervalTime;

	public PlatformInfo(int platform, String platformId, int intervalTime) {
		this.platform = platform;
		this.platformId = platformId;
		this.intervalTime = intervalTime;
	}

	public int getPlatform() {
		return platform;
	}

	public String getPlatformId() {
		return platformId;
	}

	public int getIntervalTime() {
		return intervalTime;
	}
}
