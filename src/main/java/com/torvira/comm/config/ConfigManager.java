/*
 * Loads AppConfig lazily on the first getConfig call and keeps that one object, so every caller
 * shares and edits the same instance. SaveConfig writes its current values back in a single
 * commit. Both methods synchronize on this manager.
 */
package com.torvira.comm.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvira.comm.bean.AppConfig;

import java.util.Date;

/**
 * The AppConfig kept in SharedPreferences. A missing count or time stays null.
 */
public class ConfigManager implements ConfigInterface {
	private final SharedPreferences prefs;
	private AppConfig config;

	public ConfigManager(Context context) {
		prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
	}

	@Override
	public synchronized AppConfig getConfig() {
		// On a fresh install all four booleans default to true, including useGuide and showBrief,
		// which AppConfig itself starts as false.
		if (config == null) {
			config = new AppConfig();
			config.setUse3G(prefs.getBoolean("use3G", true));
			config.setUseWifi(prefs.getBoolean("useWifi", true));
			config.setUseGuide(prefs.getBoolean("useGuide", true));
			config.setShowBrief(prefs.getBoolean("showBrief", true));
			// contains is checked first so that an absent value stays null instead of becoming 0
			// or new Date(0).
			if (prefs.contains("noNetBootCount")) {
				config.setNoNetBootCount(prefs.getInt("noNetBootCount", 0));
			}
			if (prefs.contains("startTime")) {
				config.setStartTime(new Date(prefs.getLong("startTime", 0)));
			}
			if (prefs.contains("endTime")) {
				config.setEndTime(new Date(prefs.getLong("endTime", 0)));
			}
		}
		return config;
	}

	@Override
	public synchronized void SaveConfig() {
		AppConfig c = getConfig();
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean("use3G", c.isUse3G());
		e.putBoolean("useWifi", c.isUseWifi());
		e.putBoolean("useGuide", c.isUseGuide());
		e.putBoolean("showBrief", c.isShowBrief());
		// A null field is skipped, not removed, so a value saved earlier stays in the preferences
		// and is loaded again by a later ConfigManager.
		if (c.getNoNetBootCount() != null) {
			e.putInt("noNetBootCount", c.getNoNetBootCount());
		}
		if (c.getStartTime() != null) {
			e.putLong("startTime", c.getStartTime().getTime());
		}
		if (c.getEndTime() != null) {
			e.putLong("endTime", c.getEndTime().getTime());
		}
		e.commit();
	}
}
