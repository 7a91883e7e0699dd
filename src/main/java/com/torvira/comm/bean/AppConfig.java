/*
 * Holds the app's settings in one mutable object: two network switches, the guide and brief flags,
 * a count and a start and end time. ConfigManager builds it from SharedPreferences and writes it
 * back.
 */
package com.torvira.comm.bean;

import java.util.Date;

public class AppConfig {
	/**
	 * These two start true here, while useGuide and showBrief start false; ConfigManager.getConfig
	 * overwrites all four with stored values or true.
	 */
	private boolean use3G = true;
	private boolean useWifi = true;
	private boolean useGuide;
	private boolean showBrief;
	/**
	 * The Integer and Date fields stay null until set, and ConfigManager.SaveConfig writes them
	 * only when non-null.
	 */
	private Integer noNetBootCount;
	private Date startTime;
	private Date endTime;

	public boolean isUse3G() {
		return use3G;
	}

	public void setUse3G(boolean use3G) {
		this.use3G = use3G;
	}

	public boolean isUseWifi() {
		return useWifi;
	}

	public void setUseWifi(boolean useWifi) {
		this.useWifi = useWifi;
	}

	public boolean isUseGuide() {
		return useGuide;
	}

	public void setUseGuide(boolean useGuide) {
		this.useGuide = useGuide;
	}

	public boolean isShowBrief() {
		return showBrief;
	}

	public void setShowBrief(boolean showBrief) {
		this.showBrief = showBrief;
	}

	public Integer getNoNetBootCount() {
		return noNetBootCount;
	}

	public void setNoNetBootCount(Integer noNetBootCount) {
		this.noNetBootCount = noNetBootCount;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
